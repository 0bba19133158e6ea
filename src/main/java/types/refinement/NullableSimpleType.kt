/*
 * Wraps a SimpleType so it always reports itself as nullable; replaceDelegate keeps that by
 * wrapping each new delegate likewise.
 */
package types.refinement

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal class NullableSimpleType(delegate: SimpleType) : DelegatingSimpleTypeImpl(delegate) {
    override fun replaceDelegate(delegate: SimpleType): NullableSimpleType {
        return NullableSimpleType(delegate)
    }

    override fun isMarkedNullable(): Boolean = true
}
