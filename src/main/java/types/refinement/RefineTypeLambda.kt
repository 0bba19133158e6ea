/*
 * On each invoke, refines the intersection type constructor with the given refiner and builds a
 * SimpleType from the refined constructor, so the refinement is computed per call rather than up
 * front.
 */
package types.refinement

import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

internal class RefineTypeLambda(private val typeConstructor: IntersectionTypeConstructor) : Function1<KotlinTypeRefiner, SimpleType?> {
    override fun invoke(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType? {
        return typeConstructor.refine(kotlinTypeRefiner).createType()
    }
}
