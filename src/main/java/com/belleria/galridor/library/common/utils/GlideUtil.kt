/*
 * Wraps Glide and BitmapFactory calls for ImageViews: clearing views and the memory cache,
 * download-only fetches, intro GIF loading, and a guarded display path for local image files.
 * loadDetailImageUri reads only the bounds of a local file and rejects images over size or memory
 * limits, reporting them on a background coroutine. Accepted images are then shown either as a
 * subsampled bitmap or through setImageURI. Both display paths first call resetImageView, which
 * cancels the view's Glide request before nulling its drawable and URI, so a stale load cannot
 * overwrite the new image. Most methods catch and print exceptions rather than throw them.
 */
package com.belleria.galridor.library.common.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.action.MemoryProductStats
import app.action.OversizeProductStats

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.manager.GlideApp

import java.io.File
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GlideUtil {

    /**
     * Clears the Glide request before nulling the drawable and URI, so a pending request cannot
     * repaint the view afterwards; each step has its own try so one failure does not skip the
     * next.
     */
    fun resetImageView(view: ImageView) {
        clearImageView(view)
        try {
            view.setImageDrawable(null)
        } catch (ignored: Exception) { }
        try {
            view.setImageURI(null)
        } catch (ignored: Exception) { }
    }

    fun clearImageView(view: View?) {
        // Skips the Glide clear unless the view's context passes isAliveActivity.
        if (view?.context != null && view.context.isAliveActivity()) {
            try {
                GlideApp.with(view.context).clear(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun clearMemory(context: Context) {
        try {
            GlideApp.get(context).clearMemory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null context or url makes this a silent no-op; the fetched file is delivered only to the
     * given target.
     */
    fun downloadOnly(context: Context?, url: String?, target: Target<File>) {
        if(context == null) return
        if(url == null) return
        GlideApp.with(context)
            .downloadOnly()
            .load(url)
            .into(target)
    }

    /**
     * Returns false when the bounds cannot be read, the image is over a limit, or decoding or
     * display throws; returns true once the image is set.
     */
    fun loadDetailImageUri(productId: String?, imageView: ImageView, imageUrl: String, uri: Uri): Boolean {
        val imageBounds: IntArray? = try {
            uri.path?.let { path ->
                val options = BitmapFactory.Options()
                // Only the header is read here, so no pixel memory is allocated while the size is
                // checked.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                intArrayOf(options.outWidth, options.outHeight)
            }
        } catch (e: Exception) {
            null
        }

        if (imageBounds == null) {
            return false
        }

        return imageBounds.let { bitmapBounds ->
            run {
                // The 1500x1905 dimension limit applies only to URLs containing "/1500/"; other
                // URLs go straight to the memory check.
                if (imageUrl.isExist() && imageUrl.contains("/1500/")) {
                    val oversize = try {
                        bitmapBounds[0] > 1500 || bitmapBounds[1] > 1905
                    } catch (ignored: Exception) {
                        false
                    }
                    if (oversize) {
                        if (productId.isExist())
                            // Reporting is fire-and-forget on an IO coroutine, so the caller gets
                            // false at once without waiting for it.
                            CoroutineScope(Dispatchers.IO).launch {
                                OversizeProductStats(productId!!, imageUrl, Ref.ObjectRef<IntArray>().apply { element = bitmapBounds }).run()
                                FirebaseCrashlytics.getInstance().log("oversize image product $productId, $imageUrl ${bitmapBounds.joinToString("x")}")
                            }
                        return@run false
                    }
                }

                // Estimated ARGB_8888 bitmap size in bytes
                val requiringMemory = bitmapBounds[0] * bitmapBounds[1] * 4
                // Example: a 4000x4000 image needs 64,000,000 bytes and is rejected, while
                // 3000x4000 needs 48,000,000 and passes.
                if (requiringMemory >= 50000000) {
                    if (productId.isExist())
                        CoroutineScope(Dispatchers.IO).launch {
                            MemoryProductStats(productId!!, imageUrl, Ref.ObjectRef<IntArray>().apply { element = bitmapBounds }).run()
                            FirebaseCrashlytics.getInstance().log("oversize memory product $productId, $imageUrl ${bitmapBounds.joinToString("x")}")
                        }
                    return@run false
                }
                return@run true
            }
        }.let { fitsLimits ->
            if (!fitsLimits) return false
            var result = true
            try {
                // Tall images are decoded at reduced size: a height of 5000 uses inSampleSize 2
                // (half each side) and 10000 uses 4. Any exception before the inner try is
                // swallowed, and the code falls through to setImageURI.
                if (imageBounds[1] >= 4500) {
                    val options = BitmapFactory.Options()
                    options.inSampleSize = if (imageBounds[1] >= 9000) 4 else 2
                    val path = uri.path!!
                    resetImageView(imageView)
                    try {
                        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        resetImageView(imageView)
                        result = false
                    }
                    return result
                }
            } catch (ignored: Exception) { }
            resetImageView(imageView)
            try {
                imageView.setImageURI(uri)
            } catch (e: Exception) {
                e.printStackTrace()
                resetImageView(imageView)
                result = false
            }
            return result
        }
    }

    /**
     * Clears the previous request first; the GIF skips the memory cache but keeps the decoded
     * resource on disk.
     */
    fun loadImageViewGifForIntro(context: Context, uri: Uri?, imageView: ImageView?, placeHolderImage: Drawable?, listener: RequestListener<GifDrawable>) {
        if (context.isAliveActivity() && uri?.path != null && imageView != null) {
            try {
                val file = File(uri.path!!)

                GlideApp.with(context).clear(imageView)
                GlideApp.with(context).asGif()
                    .load(file)
                    .apply(
                        RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(placeHolderImage)
                    ).listener(listener)
                    .into(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
