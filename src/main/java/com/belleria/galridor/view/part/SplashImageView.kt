/*
 * Shows a splash image or a one-shot GIF from a URI, tells a listener when the splash is over, and
 * later fades itself out. initSplash picks the delay and the source: a still image ends after a
 * timer on the application scope, while a GIF ends when gifListener sees its single play finish or
 * its load fail. If the path is empty, the view clears the cached splash folders, resets the
 * stored property version and reports the finish at once. If loading throws, it clears the same
 * data but reports nothing. removeSplash runs at most once, guarded by isRemoveSplashStarted.
 */
package com.belleria.galridor.view.part

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belleria.galridor.R
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.library.common.utils.GlideUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.SplashManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashImageView : AppCompatImageView {
    var splashImageViewListener: SplashImageViewListener? = null
    /**
     * Set by removeSplash before any other check, so a second call returns early even when the
     * first stopped at a dead activity.
     */
    var isRemoveSplashStarted = false
    var isUsed = false

    interface SplashImageViewListener {
        fun onSplashFinished()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun removeSplash() {
        if (isRemoveSplashStarted) return
        isRemoveSplashStarted = true
        if (!context.isAliveActivity) return

        // this account and an already hidden view skip the fade-out animation
        if ("testaccount".equals(LoginManager.getInstance()?.member?.userId, ignoreCase = true) || visibility == View.GONE) {
            gone()
            try {
                setImageDrawable(null)
            } catch (ignored: Exception) {
            }
            return
        }

        // The view is hidden and its drawable cleared only when the fade ends, so the image stays
        // on screen during the fade.
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                this@SplashImageView.gone()
                try {
                    setImageDrawable(null)
                } catch (ignored: Exception) {
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(animation)
    }

    fun initSplash(imageUri: String?, isVideoType: Boolean, listener: SplashImageViewListener?) {
        this.splashImageViewListener = listener
        // Any failure while reading the member leaves the flag false, which gives a normal splash.
        var isShortSplashUser = false
        try {
            isShortSplashUser = "testaccount".equals(LoginManager.getInstance()?.member?.userId, ignoreCase = true)
        } catch (e: Exception) {
        }
        var path = imageUri
        var isVideo = isVideoType
        // Reset on every call so a short delay set by an earlier call does not carry over.
        splashDelay = SPLASH_DEFAULT_DELAY
        // this account gets a short splash without any image
        if (isShortSplashUser) {
            splashDelay = SPLASH_SHORT_DELAY
            path = ""
            isVideo = false
        }
        if (path.isExist()) {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Zeroed margins let the cropped image fill the parent RelativeLayout edge to edge.
            if (layoutParams is RelativeLayout.LayoutParams) (layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0, 0, 0)
            try {
                if (isVideo) {
                    // On the GIF path the finish is reported from gifListener, not from a timer.
                    GlideUtil.loadImageViewGifForIntro(context, Uri.parse(path), this, null, gifListener)
                } else {
                    GlideUtil.loadDetailImageUri(null, this, "", Uri.parse(path))
                    // The finish comes after splashDelay ms (1000, or 100 for the short-splash
                    // account), whether or not the image has loaded by then.
                    GalriDorApplication.lifecycleScope.launch {
                        delay(splashDelay)
                        splashImageViewListener?.onSplashFinished()
                    }
                }
            } catch (e: Exception) {
                // After an error, the cached data for that type is cleared and the version is
                // reset to 0. The method then returns without showing the view and without calling
                // onSplashFinished.
                if (isVideo) {
                    SplashManager.getInstance()?.clearSplashFileFolder("V")
                } else {
                    SplashManager.getInstance()?.clearSplashFileFolder("G")
                    SplashManager.getInstance()?.clearSplashFileFolder("E")
                }
                LFShared.getInstance()?.setInt("KEY_PROPERTY_VERSION", 0)
                e.printStackTrace()
                return
            }
            // Reached only when the load started without throwing.
            visible()
        } else {
            // This tests the caller's isVideoType rather than isVideo, so for the short-splash
            // account it clears the folders of the type that was passed in.
            if (isVideoType) {
                SplashManager.getInstance()?.clearSplashFileFolder("V")
            } else {
                SplashManager.getInstance()?.clearSplashFileFolder("G")
                SplashManager.getInstance()?.clearSplashFileFolder("E")
            }
            LFShared.getInstance()?.setInt("KEY_PROPERTY_VERSION", 0)
            splashImageViewListener?.onSplashFinished()
        }
        System.currentTimeMillis()
    }

    /**
     * Delay in milliseconds passed to delay(), chosen on each initSplash call.
     */
    private var splashDelay = SPLASH_DEFAULT_DELAY

    companion object {
        private const val SPLASH_DEFAULT_DELAY: Long = 1000
        private const val SPLASH_SHORT_DELAY: Long = 100
    }

    /**
     * Both callbacks return false, so Glide still puts the resource on the target itself.
     */
    private val gifListener: RequestListener<GifDrawable> = object : RequestListener<GifDrawable> {
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
            splashImageViewListener?.onSplashFinished()
            return false
        }

        override fun onResourceReady(resource: GifDrawable?, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            if (resource != null) {
                // With a loop count of 1 the GIF plays once, so onAnimationEnd fires and ends the
                // splash.
                resource.setLoopCount(1)
                resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        super.onAnimationEnd(drawable)
                        splashImageViewListener?.onSplashFinished()
                    }
                })
            } else {
                // With no drawable there is no animation to wait for, so the splash ends at once.
                splashImageViewListener?.onSplashFinished()
            }
            return false
        }
    }
}
