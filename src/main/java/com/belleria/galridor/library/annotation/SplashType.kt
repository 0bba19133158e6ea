/*
 * Source-only annotation without members, not present in compiled classes.
 */
package com.belleria.galridor.library.annotation

@Retention(AnnotationRetention.SOURCE)
annotation class SplashType
