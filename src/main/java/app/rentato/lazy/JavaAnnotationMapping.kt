/*
 * Function object that maps one JavaAnnotation to an AnnotationDescriptor through
 * JavaAnnotationMapper.mapOrResolveJavaAnnotation, supplying the a and c members of the held
 * LazyJavaAnnotations; a null result means no descriptor came out for that annotation.
 */
package app.rentato.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation

class JavaAnnotationMapping(
    private val annotations: LazyJavaAnnotations
) : (JavaAnnotation) -> AnnotationDescriptor? {
    override fun invoke(annotation: JavaAnnotation): AnnotationDescriptor? {
        return JavaAnnotationMapper.mapOrResolveJavaAnnotation(
            annotation,
            annotations.a,
            annotations.c
        )
    }
}
