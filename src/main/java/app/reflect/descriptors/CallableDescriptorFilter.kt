/*
 * Predicate over declaration descriptors that returns true only for callable ones, for use
 * wherever a Function1 filter is expected.
 */
package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

internal object CallableDescriptorFilter : Function1<DeclarationDescriptor, Boolean> {
    override fun invoke(descriptor: DeclarationDescriptor): Boolean {
        return descriptor is CallableDescriptor
    }
}
