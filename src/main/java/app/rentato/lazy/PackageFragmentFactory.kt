/*
 * Deferred factory: every invocation builds a new LazyJavaPackageFragment for the stored
 * JavaPackage from the provider's a member; nothing here caches the fragment between calls.
 */
package app.rentato.lazy

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage

class PackageFragmentFactory(
    private val provider: LazyJavaPackageFragmentProvider,
    private val javaPackage: JavaPackage
) : () -> LazyJavaPackageFragment {
    override fun invoke(): LazyJavaPackageFragment {
        return LazyJavaPackageFragment(provider.a, javaPackage)
    }
}
