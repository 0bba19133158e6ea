/*
 * Configures Glide for the whole app. Images decode as ARGB_8888 by default, and the disk cache
 * lives in the app's internal cache directory under glide_cache, capped at 256MB.
 */
package com.belleria.galridor.manager

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

/**
 * 어플리케이션 캐시(ARGB8) 설정.
 *
 */
@GlideModule
class LFGlideModule : AppGlideModule() {

    // 256MB
    private val diskCacheSize: Long = 268435456L

    /**
     * 캐시 적용
     *
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "glide_cache", diskCacheSize))
    }

    /**
     * 매니패스트파싱
     *
     */
    override fun isManifestParsingEnabled(): Boolean {
        // Returning false stops Glide from reading module entries in the manifest, so only this
        // annotated module configures it.
        return false
    }


}
