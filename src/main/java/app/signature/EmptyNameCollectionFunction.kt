/*
 * Supplier that returns a new empty list of names on every call.
 */
package app.signature

import kotlin.reflect.jvm.internal.impl.name.Name

object EmptyNameCollectionFunction : () -> Collection<Name>
{
    override fun invoke(): Collection<Name> {
        return emptyList()
    }

}
