/*
 * Computes, each time it is invoked, the erased upper bound of typeParameter using the resolver's
 * d. The attributes passed along carry the default type of the constructor's declaration and the
 * raw flag of classifierType. This class keeps no result, so repeated calls redo the work.
 */
package typeerasure

import kotlin.jvm.functions.Function0
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class ErasedUpperBoundLambda(
    private val resolver: JavaTypeResolver,
    private val typeParameter: TypeParameterDescriptor,
    private val attributes: JavaTypeAttributes,
    private val constructor: TypeConstructor,
    private val classifierType: JavaClassifierType
) : Function0<KotlinType> {
    override fun invoke(): KotlinType =
        with(resolver) {
            // d is the resolver's upper bound eraser
            d.getErasedUpperBound(
                typeParameter,
                attributes.withDefaultType(constructor.declarationDescriptor?.defaultType).markIsRaw(classifierType.isRaw)
            )
        }
}
