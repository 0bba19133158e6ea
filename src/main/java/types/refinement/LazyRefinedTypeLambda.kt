/*
 * Defers type refinement until invoked: it then takes the value returned by the wrapped type's c
 * and hands it to the refiner's refineType, returning the refined type.
 */
package types.refinement

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

internal class LazyRefinedTypeLambda(
    private val refiner: KotlinTypeRefiner,
    private val lazyType: LazyWrappedType
) : Function0<KotlinType> {

    override fun invoke(): KotlinType {
        // The cast throws ClassCastException if c returns something that is not a
        // KotlinTypeMarker.
        val marker = lazyType.c() as KotlinTypeMarker
        return refiner.refineType(marker)
    }
}
