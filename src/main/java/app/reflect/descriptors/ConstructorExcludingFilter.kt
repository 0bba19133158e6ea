/*
 * Acts as a predicate over declaration descriptors that rejects constructors and accepts every
 * other declaration.
 */
package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

internal object ConstructorExcludingFilter : Function1<DeclarationDescriptor, Boolean> {
    override fun invoke(descriptor: DeclarationDescriptor): Boolean {
        // The is-check also returns false for any subtype of ConstructorDescriptor.
        return descriptor !is ConstructorDescriptor
    }
}
