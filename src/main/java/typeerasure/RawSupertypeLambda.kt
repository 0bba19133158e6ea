/*
 * Given a type refiner, finds the class of classDescriptor again across module dependencies. When
 * a different descriptor turns up, it returns the first component of rawSubstitution.a applied to
 * type, that descriptor and attributes; every other path returns null.
 */
package typeerasure

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.getClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class RawSupertypeLambda(
    private val rawSubstitution: RawSubstitution,
    private val type: SimpleType,
    private val classDescriptor: ClassDescriptor?,
    private val attributes: JavaTypeAttributes,
) : Function1<KotlinTypeRefiner, SimpleType?> {
    override fun invoke(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType? {
        // The cast only filters out a null descriptor, since the field already has this type.
        val classDescriptor = classDescriptor as? ClassDescriptor ?: return null
        val classId = classDescriptor.getClassId() ?: return null

        // An unresolvable class id ends the refinement with null.
        val refinedClassDescriptor =
            kotlinTypeRefiner.findClassAcrossModuleDependencies(classId) ?: return null

        // Nothing to refine when the same descriptor is found again
        if (refinedClassDescriptor == classDescriptor) return null

        return rawSubstitution.a(type, refinedClassDescriptor, attributes).first
    }
}
