/*
 * Yields a member scope on demand by invoking the holder's b function with the holder's own c
 * value, every time it is called.
 */
package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

internal class MemberScopeProvider(
    private val scopesHolder: ScopesHolderForClass
) : Function0<MemberScope> {
    override fun invoke(): MemberScope {
        return scopesHolder.b.invoke(scopesHolder.c)
    }
}
