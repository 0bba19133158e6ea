/*
 * Works like a scope provider over a ScopesHolderForClass, but passes a caller-supplied
 * KotlinTypeRefiner to the holder's b function.
 */
package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

internal class MemberScopeSupplier(
    private val scopesHolder: ScopesHolderForClass,
    private val refiner: KotlinTypeRefiner
) : Function0<MemberScope> {
    override fun invoke(): MemberScope {
        // The function runs again on every invoke, and no result is kept here.
        return scopesHolder.b.invoke(refiner)
    }
}
