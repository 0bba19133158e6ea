/*
 * Gson exclusion strategy that skips every field carrying the Exclude annotation and never skips
 * whole classes.
 */
package com.belleria.galridor.library.common

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.belleria.galridor.library.annotation.Exclude

// 특정 @Exclude 제외 대상 필드
class AnnotationBasedExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        return f?.getAnnotation(Exclude::class.java) != null
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
