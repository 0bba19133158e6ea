/*
 * Deferred function object that reads the descriptor's annotations only when invoked, then
 * computes default Java type qualifiers from them in the stored context; each call recomputes and
 * may return null.
 */
package app.rentato.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt

class DescriptorQualifiersProvider(
        private val context: LazyJavaResolverContext,
        private val descriptor: ClassOrPackageFragmentDescriptor
) : () -> JavaTypeQualifiersByElementType? {
    override fun invoke(): JavaTypeQualifiersByElementType? {
        return ContextKt.computeNewDefaultTypeQualifiers(context, descriptor.annotations)
    }
}
