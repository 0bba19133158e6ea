/*
 * Initializes Glide once with the LFGlideModule options and then hands out the Glide instance and
 * request managers. Every entry point calls get first, so the custom setup is in place before any
 * Glide request is made.
 */
package com.belleria.galridor.manager

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.RequestManager

/** LFGlideModule 설정을 적용한 Glide 진입점 (생성 API 대신) */
object GlideApp {
    private var initialized = false

    @Synchronized
    fun get(context: Context): Glide {
        if (!initialized) {
            val appContext = context.applicationContext
            // Built from the application context, so the singleton keeps no activity. Glide.init
            // replaces any existing instance, which is why the flag limits it to one run.
            Glide.init(appContext, GlideBuilder().also { LFGlideModule().applyOptions(appContext, it) })
            initialized = true
        }
        return Glide.get(context)
    }

    fun with(context: Context): RequestManager {
        get(context)
        return Glide.with(context)
    }

    fun with(view: View): RequestManager {
        get(view.context)
        return Glide.with(view)
    }
}
