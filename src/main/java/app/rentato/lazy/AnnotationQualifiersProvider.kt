/*
 * Deferred function object: each invocation computes default Java type qualifiers from the stored
 * annotations within the stored resolver context, possibly null; nothing is cached, so every call
 * recomputes.
 */
package app.rentato.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt

class AnnotationQualifiersProvider(
        private val context: LazyJavaResolverContext,
        private val annotations: Annotations
) : () -> JavaTypeQualifiersByElementType? {
    override fun invoke(): JavaTypeQualifiersByElementType? {
        return ContextKt.computeNewDefaultTypeQualifiers(context, annotations)
    }
}
