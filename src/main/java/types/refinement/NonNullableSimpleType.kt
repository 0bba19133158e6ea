/*
 * Wraps a SimpleType so it always reports itself as not nullable; replaceDelegate keeps this by
 * wrapping any new delegate the same way.
 */
package types.refinement

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal class NonNullableSimpleType(delegate: SimpleType) : DelegatingSimpleTypeImpl(delegate) {
    override fun replaceDelegate(delegate: SimpleType): NonNullableSimpleType {
        return NonNullableSimpleType(delegate)
    }

    override fun isMarkedNullable(): Boolean = false
}
