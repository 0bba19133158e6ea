/*
 * Returns the ClassId of the enclosing class, or null when the class is top-level.
 */
package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId

internal object OuterClassIdGetter : Function1<ClassId, ClassId?> {
    override fun invoke(classId: ClassId): ClassId? {
        return classId.outerClassId
    }
}
