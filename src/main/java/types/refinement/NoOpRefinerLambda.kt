/*
 * Ignores the refiner and returns null every time; the Nothing? return type permits no other
 * result.
 */
package types.refinement

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

internal object NoOpRefinerLambda : Function1<KotlinTypeRefiner, Nothing?> {
    override fun invoke(refiner: KotlinTypeRefiner): Nothing? = null
}
