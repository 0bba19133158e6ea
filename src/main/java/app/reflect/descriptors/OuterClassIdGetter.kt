package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId

internal object OuterClassIdGetter : Function1<ClassId, ClassId?> {
    override fun invoke(p1: ClassId): ClassId? {
        return p1.outerClassId
    }
}
