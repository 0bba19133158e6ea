/*
 * Maps a Java type parameter to a lazy descriptor only when it has an entry in resolver.d; any
 * other parameter yields null. The descriptor gets a child of resolver.a carrying default type
 * qualifiers recomputed from resolver.b's annotations.
 */
package app.rentato.lazy

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.child
import kotlin.reflect.jvm.internal.impl.load.java.lazy.copyWithNewDefaultTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter

class TypeParameterMapper(
        private val resolver: LazyJavaTypeParameterResolver
) : (JavaTypeParameter) -> LazyJavaTypeParameterDescriptor? {
    override fun invoke(typeParameter: JavaTypeParameter): LazyJavaTypeParameterDescriptor? {
        val index = resolver.d[typeParameter]
        return if (index != null) {
            // The stored index is shifted by resolver.c: with c = 2 and index 1 the descriptor
            // receives 3.
            LazyJavaTypeParameterDescriptor(
                    resolver.a.child(resolver).copyWithNewDefaultTypeQualifiers(resolver.b.annotations),
                    typeParameter,
                    resolver.c + index,
                    resolver.b
            )
        } else null
    }
}
