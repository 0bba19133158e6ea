/*
 * Creates an EmptyPackageFragmentDescriptor for whatever FqName is requested, using the b value of
 * the given NotFoundClasses.
 */
package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

internal class EmptyPackageFactory(
    private val notFoundClasses: NotFoundClasses
) : Function1<FqName, PackageFragmentDescriptor> {
    override fun invoke(p1: FqName): PackageFragmentDescriptor {
        // Each call builds a new fragment and nothing is cached, so two calls with the same name
        // give distinct objects.
        return EmptyPackageFragmentDescriptor(notFoundClasses.b, p1)
    }
}
