/*
 * Maps every ClassId to the integer zero and ignores the argument.
 */
package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId

internal object ClassIdZeroMapper : Function1<ClassId, Int> {
    override fun invoke(classId: ClassId): Int {
        return 0
    }
}
