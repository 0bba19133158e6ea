/*
 * A VideoView that plays a splash video sized to cover the screen, hides a content view while the
 * video shows, and brings that view back when the splash is removed. initSplash stores the
 * listener and content view, hooks the completion and error callbacks, and calls setVideoURI.
 * setVideoURI reads the video's size, computes the cover size and offsets that onMeasure applies,
 * hides the content view, sets isUsed and reports load success. removeSplash either restores the
 * content view at once or stops playback and fades it in over 800 ms. Both paths end in release,
 * which hides and detaches this view.
 */
package com.belleria.galridor.view.part

import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.VideoView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.utils.DeviceUtil
import kotlinx.coroutines.launch

class SplashMp4View : VideoView {
    var metadataRetriever: MediaMetadataRetriever? = null
    var isUsed = false
    var isRemoveSplashStarted = false
    var splashMp4ViewListener: SplashMp4ViewListener? = null
    var contentView: View? = null
    /**
     * Stays at -1 until setVideoURI computes a size; while it is not positive, onMeasure measures
     * normally.
     */
    private var overrideWidth = -1
    private var overrideHeight = -1
    /**
     * Negative offsets applied as x/y in onMeasure, centering the side of the video that overflows
     * the screen.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    interface SplashMp4ViewListener {
        fun onSplashFinished()
        fun onSplashVideoLoadSuccess()
        fun onSplashVideoLoadFailed()
    }

    constructor(context: Context) : super(context) {
        initAudioFocus()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAudioFocus()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAudioFocus()
    }

    private fun initAudioFocus() {
        // AUDIOFOCUS_NONE lets the video play without requesting audio focus, on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
    }

    fun release(container: ViewGroup?) {
        // Clearing isUsed makes any later removeSplash take the immediate path.
        isUsed = false
        try {
            visibility = View.GONE
            container?.removeView(this)
            // A null URI reaches the override below, which returns right after super, so no
            // metadata is read.
            setVideoURI(null as Uri?)
        } catch (e: Exception) {
        }
    }

    fun removeSplash(parent: ViewGroup?) {
        // isUsed is false when no video loaded successfully, so the content view is restored at
        // once with no fade.
        if (!isUsed) {
            isRemoveSplashStarted = true
            visibility = View.GONE
            contentView?.visibility = View.VISIBLE
            contentView?.alpha = 1f
            release(parent)
            return
        }
        // A call that arrives while a removal is already under way jumps straight to the end
        // state.
        if (isRemoveSplashStarted) {
            visibility = View.GONE
            contentView?.visibility = View.VISIBLE
            contentView?.alpha = 1f
            release(parent)
            return
        }

        isRemoveSplashStarted = true
        // If the activity is dead, the flag stays set and isUsed stays true, so the next call
        // releases through the branch above.
        if (!context.isAliveActivity) return
        if (contentView != null) {
            stopPlayback()
            contentView?.visibility = View.VISIBLE
            contentView?.alpha = 0f
            // fade the content view in over the stopped video, then drop the video view
            ViewTreeLifecycleOwner.get(this@SplashMp4View)?.lifecycleScope?.launch {
                ViewCompat.animate(contentView!!).alpha(1f).setDuration(800).setInterpolator(AnimationUtils.loadInterpolator(context, android.R.anim.accelerate_interpolator)).withLayer()
                        .setListener(object : ViewPropertyAnimatorListener {
                            override fun onAnimationStart(view: View) {}
                            // End and cancel both restore full visibility and release, so an
                            // interrupted fade still removes the video.
                            override fun onAnimationEnd(view: View) {
                                if (!context.isAliveActivity) return
                                contentView!!.visibility = View.VISIBLE
                                contentView!!.alpha = 1f
                                release(parent)
                            }

                            override fun onAnimationCancel(view: View) {
                                if (!context.isAliveActivity) return
                                contentView!!.visibility = View.VISIBLE
                                contentView!!.alpha = 1f
                                release(parent)
                            }
                        })
            }
        } else {
            release(parent)
        }
    }

    fun initSplash(uri: Uri?, contentView: View?, listener: SplashMp4ViewListener?) {
        this.splashMp4ViewListener = listener
        this.contentView = contentView
        setOnCompletionListener { splashMp4ViewListener?.onSplashFinished() }
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        setOnErrorListener { _, _, _ ->
            splashMp4ViewListener?.onSplashVideoLoadFailed()
            true
        }
        setVideoURI(uri)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (overrideWidth > 0) {
            // Uses the cover size from setVideoURI in place of the measure specs.
            setMeasuredDimension(overrideWidth, overrideHeight)
            x = offsetX
            y = offsetY
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setVideoURI(uri: Uri?) {
        try {
            super.setVideoURI(uri)
            if (uri == null) return

            metadataRetriever = MediaMetadataRetriever()
            metadataRetriever!!.setDataSource(context, uri)
            DeviceUtil.screenWidthPixel = -1
            val screenWidth = DeviceUtil.screenWidthPixel
            DeviceUtil.screenHeightPixel = -1
            val screenHeight = DeviceUtil.screenHeightPixel
            // Missing metadata falls back to -1.
            val videoHeight = metadataRetriever!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: -1
            val videoWidth = metadataRetriever!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: -1
            val videoRatio = videoHeight.toFloat() / videoWidth
            // scale the video to cover the screen and center the overflowing side
            overrideHeight = screenHeight
            // For a 1080x1920 video on a 1080x2340 screen, the ratio is about 1.778 and the width
            // is 1316, which is at least 1080. The height stays 2340 and offsetX becomes
            // -(1316-1080)/2 = -118.
            overrideWidth = (screenHeight / videoRatio).toInt()
            if (overrideWidth >= screenWidth) {
                val dw = overrideWidth - screenWidth.toFloat()
                offsetX = -(dw / 2)
                offsetY = 0f
            } else {
                // For a 1080x2400 video on a 1080x1920 screen, the first width is 864, which is
                // under 1080. The width becomes 1080, the height 2400, and offsetY -(2400-1920)/2
                // = -240.
                overrideWidth = screenWidth
                overrideHeight = (screenWidth / (videoWidth.toFloat() / videoHeight)).toInt()
                offsetX = 0f
                val dh = overrideHeight - screenHeight.toFloat()
                offsetY = -(dh / 2)
            }
            // Reached only when the metadata read succeeded; any exception above leaves isUsed
            // false and sends no success callback.
            contentView?.visibility = View.GONE
            isUsed = true
            splashMp4ViewListener?.onSplashVideoLoadSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
