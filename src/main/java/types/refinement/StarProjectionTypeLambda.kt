/*
 * Defers building a star projection type: only when invoked does it pass the projection's a to
 * starProjectionType and return the result.
 */
package types.refinement

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.starProjectionType

internal class StarProjectionTypeLambda(private val projection: StarProjectionImpl) : Function0<KotlinType> {
    override fun invoke(): KotlinType {
        return starProjectionType(projection.a)
    }
}
