/*
 * Adapts any function on KotlinType into one that yields text by calling toString on its result,
 * so a null result becomes the string "null".
 */
package types.refinement

import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal class KotlinTypeStringLambda(private val function: Function1<KotlinType, Any?>) : Function1<KotlinType, CharSequence> {
    override fun invoke(type: KotlinType): CharSequence {
        return function.invoke(type).toString()
    }
}
