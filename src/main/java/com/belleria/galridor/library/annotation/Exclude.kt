/*
 * Runtime-visible marker for fields, properties and parameters that reflection can read.
 */
package com.belleria.galridor.library.annotation

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
