/*
 * Base class for the app's screens: it wires a toolbar, a MultiStateView, a lazily built loading
 * overlay, a captured-image overlay and a back-press callback to the fragment's lifecycle.
 * Navigation, common response checks and update-popup state are delegated to mainActivity.
 * onCreate reads the target page type and parameters from the arguments, using the same keys
 * getTargetBundle writes. onViewCreated runs the subclass's onFirstCreated hook only the first
 * time. Capture, progress and popup views are created on demand and released in hideCapture,
 * hideProgress, onDetach and onDestroy.
 */
package com.belleria.galridor.view.fragment.base

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.isShow
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.GlideUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.GlideApp
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.SplashPopupManager
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.network.model.res.ApiResponse
import com.belleria.galridor.view.part.DefaultToolBar
import com.belleria.galridor.view.part.MultiStateView
import com.belleria.galridor.view.part.PushReceiveRequestView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.LoadingProgressBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.Normal1button1linesPopupLayoutBinding

abstract class BaseFragment : BaseLifeCycleFragment() {
    // Variables for capture
    private var isCaptureShown: Boolean = false
    /**
     * Owned by this fragment: set only from the capture callback, and recycled and cleared in both
     * hideCapture and onDestroy.
     */
    private var captureBitmap: Bitmap? = null
    var captureImageView: ImageView? = null
    var captureRootView: View? = null

    // Variables for event bus.
    var busRegisterObject: Any? = null

    // Variables for MultiWebView.
    var isWebViewLazyLoading: Boolean = false

    // Variables for Dialog.
    var wishToastDialog: Dialog? = null

    /**
     * Reset to null on each onNeedCustomPopup callback, so it refers to at most the latest
     * push-consent view.
     */
    var pushReceiveRequestView: PushReceiveRequestView? = null

    /**
     * An instance field, so it stays true when the view is destroyed and rebuilt, and
     * onFirstCreated runs once per fragment object.
     */
    private var firstCreated = false

    /**
     * Inflated once by showProgress and reused afterwards; hideProgress only hides it.
     */
    private var loadingBinding: LoadingProgressBinding? = null

    var multiStateView: MultiStateView? = null
        set(value) {
            field = value
            // Gives the view a back-reference to this fragment; assigning null stores null and
            // leaves the previous view's owner unchanged.
            value?.ownerFragment = this
        }

    var args: Bundle? = null

    var toolbar: DefaultToolBar? = null

    var targetPageType: TargetPageManager.TargetPageType? = null
    var targetPageParameter: HashMap<String, Any>? = null

    /**
     * When non-null, the back-press callback registered in onCreate calls this instead of
     * navigateUp.
     */
    open var onBackPressed: (() -> Unit)? = null

    // Handlers...
    private val captureHideHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Handles any message. The flag is set to true first because hideCapture returns at
            // once while it is false, so this forces the overlay to hide.
            if (captureImageView.isShow()) {
                isCaptureShown = true
                hideCapture()
            }
        }
    }


    fun addDefaultButtons() {
        // Close image on the right and back image on the left.
        toolbar?.addRightButtons(DefaultToolBar.getNaviButton(DefaultToolBar.NaviButtonType.CLOSE_IMAGE, true))
        toolbar?.addLeftButtons(DefaultToolBar.getNaviButton(DefaultToolBar.NaviButtonType.BACK_IMAGE, true))
    }

    /**
     * Plain Int constants rather than an enum, so any Int can be passed where these are expected.
     */
    object PageType {
        const val NONE = 0
        const val MAIN = 1
        const val ACTIVITY = 2
        const val POPUP = 3
        const val FADE = 4
    }

    /**
     * Called from onViewCreated before firstCreated is set, once per instance.
     */
    abstract fun onFirstCreated()

    /**
     * Replaces both listeners; omitting titleListener clears any earlier title listener, because
     * it defaults to null.
     */
    fun setToolbar(
        toolbar: DefaultToolBar,
        l: DefaultToolBar.OnDefaultToolBarListener?,
        titleListener: DefaultToolBar.OnToolBarTitleListener? = null
    ) {
        this.toolbar = toolbar
        this.toolbar?.onDefaultToolBarListener = l
        this.toolbar?.onToolBarTitleListener = titleListener
        this.toolbar?.ownerFragment = this
    }

    fun checkCommonProcess(responseData: ApiResponse?, byIntro: Boolean = false, showToast: Boolean = false): Boolean {
        // With no activity, the response is treated as passing (true); otherwise the activity's
        // result is returned unchanged.
        if (mainActivity == null) return true
        return mainActivity!!.checkCommonProcess(responseData, byIntro, showToast)
    }

    /**********************************************************************************************
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are copied here so the target-page reads below and subclasses share one
        // reference.
        args = arguments

        // Registered with this fragment as lifecycle owner, so the dispatcher enables it only
        // while the fragment is started and removes it on destroy. If mainActivity is null, no
        // callback is registered.
        mainActivity?.onBackPressedDispatcher?.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (onBackPressed != null) {
                        onBackPressed?.invoke()
                    } else {
                        this@BaseFragment.navigateUp()
                    }
                }
            }
        )
        try {
            // A missing key or a failed cast is swallowed and leaves the field null.
            targetPageType = args?.getSerializable("targetPageType") as TargetPageManager.TargetPageType?
        } catch (_: Exception) {
        }

        try {
            @Suppress("UNCHECKED_CAST")
            targetPageParameter = args?.getSerializable("targetPageParameter") as HashMap<String, Any>?
        } catch (_: Exception) {
        }
    }


    override fun onDestroy() {
        val application = GalriDorApplication.getInstance()
        // Clears Glide's memory cache for the whole application, not only this fragment's images.
        if (application?.applicationContext != null) {
            GlideUtil.clearMemory(application.applicationContext)
        }
        // The finally block drops the reference even if recycle throws.
        try {
            captureBitmap?.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            captureBitmap = null
        }
        // Removes pending hide messages so the handler does not touch views after destroy.
        captureHideHandler.removeMessages(1000)
        super.onDestroy()
    }



    override fun onDetach() {
        hideProgress()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checked before the log and the hook, so a view recreated after a back-stack return skips
        // onFirstCreated.
        if (!firstCreated) {
            LogUtil.d(logTag, "[FragmentLifeCycle] onFirstCreated : $this")
            onFirstCreated()
            firstCreated = true
        }

        LogUtil.d(logTag, "[FragmentLifeCycle] onViewCreated : $this")
    }



    /**********************************************************************************************
     * Capture View
     */
    fun hideCapture() {
        if (!isCaptureShown) {
            return
        }

        LogUtil.d("MultiWebView", "hide Capture Called.")

        isCaptureShown = false

        // Cancels any queued hide message, because the hide is being done now.
        captureHideHandler.removeMessages(1000)
        // The drawable is cleared before the bitmap is recycled, so the ImageView never draws a
        // recycled bitmap.
        captureImageView?.setImageDrawable(null)
        captureImageView.gone()

        captureBitmap?.recycle()
        captureBitmap = null
    }

    fun showCapture() {
        LogUtil.d("MultiWebView", "show Capture Called.")

        // Set before the asynchronous capture; a hideCapture call in between clears it, and the
        // callback then recycles the new bitmap instead of showing it.
        isCaptureShown = true

        // When DeviceUtil.isOverO() is false, the flag is reset and nothing is captured.
        if (!DeviceUtil.isOverO()) {
            isCaptureShown = false
            return
        }

        // With no root view, nothing is captured but the flag stays true, so a later hideCapture
        // still runs its cleanup.
        captureRootView?.let {
            if (!isAliveActivity(mainActivity) || captureImageView == null) {
                return
            }
            CommUtil.capture(it, mainActivity!!) { bitmap ->
                if (!isCaptureShown) {
                    bitmap?.recycle()
                    return@capture
                }
                captureBitmap = bitmap
                captureImageView?.setImageBitmap(bitmap)
                captureImageView?.visible()
            }
        }
    }

    /**********************************************************************************************
     * User Interface
     */
    val isShowingProgress: Boolean
        get() = loadingBinding != null && loadingBinding?.root != null && loadingBinding?.root?.visibility == View.VISIBLE

    /**
     * Reads the flags that showInitPopup and its listener set on the activity.
     */
    val isShowingUpdatePopup: Boolean
        get() = mainActivity != null && (mainActivity!!.isShowingNormalUpdatePopup || mainActivity!!.isShowingForcedUpdatePopup)

    open fun showProgress() {
        if (!isAliveFragment(this)) {
            return
        }
        try {
            // Inflation needs multiStateView as its parent; if it is null, showProgress does
            // nothing visible.
            if (loadingBinding == null && multiStateView != null) {
                // Inflated with attachToRoot false and then added with its own layoutParams, so
                // the layout's size settings are kept.
                loadingBinding = LoadingProgressBinding.inflate(
                    LayoutInflater.from(
                        requireContext()), multiStateView, false)
                multiStateView?.addView(loadingBinding?.root, loadingBinding?.root?.layoutParams)
                // The GIF is loaded only at inflation; later calls just make the existing view
                // visible again.
                loadLoadingGif()
            }
            loadingBinding?.root?.visible()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun hideProgress() {
        if (!isAliveFragment(this)) {
            return
        }
        try {
            loadingBinding?.root?.gone()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loading Progress gif
     */
    private fun loadLoadingGif() {
        if (isAliveFragment(this)) {
            loadingBinding?.let {
                // Any earlier request on the view is cleared before the circle-cropped GIF is
                // loaded into it, with only the transformed resource cached on disk.
                GlideUtil.clearImageView(it.viewLoading)
                GlideApp.with(loadingBinding?.viewLoading!!)
                    .asGif()
                    .load(R.drawable.loading)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(it.viewLoading)
            }

        }

    }

    fun showErrorView(message: String) {
        if (!isAliveFragment(this)) {
            return
        }
        multiStateView?.setViewState(MultiStateView.STATE.ERROR, message)
    }


    fun showErrorView(responseData: ApiResponse?) {
        // Falls back to the generic error string when the response, its errorBody or its message
        // is null.
        val msg = responseData?.errorBody?.message ?: getString(R.string.error_occurred_message)
        showErrorView(msg)
    }


    fun showContentView() {
        multiStateView?.setViewState(MultiStateView.STATE.CONTENT)
    }

    fun showInitPopup(layoutParent: ViewGroup?) {
        if (mainActivity == null) return


        // The returned popup id marks which update popup was shown; the listener handles consent
        // popups and clears the normal-update flag.
        val popupId = SplashPopupManager.getInstance()?.showInitPopup(mainActivity!!, object : SplashPopupManager.PopupEventListener {

            override fun onNeedCustomPopup(popupInfo: Int) {
                // When launched by KIOSK, no custom popup is shown.
                if (GalriDorData.byKIOSKAppLaunch) {
                    // KIOSK Condition , byKIOSKAppLaunch = true
                    return
                }
                pushReceiveRequestView = null

                // Only these three codes build a consent view; any other code leaves
                // pushReceiveRequestView null and nothing is added.
                when (popupInfo) {
                    SplashPopupManager.PUSH_RECEIVE_AGREE_FIRST,
                    SplashPopupManager.PUSH_RECEIVE_AGREE_30DAYS_PUSH_NO,
                    SplashPopupManager.PUSH_RECEIVE_AGREE_30DAYS_MARKETING_NO -> {
                        pushReceiveRequestView = PushReceiveRequestView(mainActivity!!, popupInfo)
                    }
                    else -> {}
                }

                if (pushReceiveRequestView != null) {
                    // With a null layoutParent, the view is built but not attached, yet the
                    // preference below is still written.
                    layoutParent?.addView(pushReceiveRequestView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    pushReceiveRequestView!!.pushReceiveRequestViewListener = object : PushReceiveRequestView.PushReceiveRequestViewListener {
                        override fun onButtonClick(isAgree: Boolean) {
                            // Either choice removes the view; isAgree is not used here.
                            layoutParent?.removeView(pushReceiveRequestView)
                        }
                    }

                    LogUtil.d("First Push agree popup is opened.")
                    LFShared.getInstance()?.setBoolean("KEY_IS_FIRST_PUSH_POPUP_OPENED", true)
                }

            }

            override fun onOkEvent(popupInfo: Int, isEnd: Boolean) {
                // Both OK and cancel clear only the normal-update flag; the forced-update flag is
                // never cleared in this class.
                if (popupInfo == SplashPopupManager.NORMAL_UPGRADE) {
                    mainActivity?.isShowingNormalUpdatePopup = false
                }
            }

            override fun onCancelEvent(popupInfo: Int, isEnd: Boolean) {
                if (popupInfo == SplashPopupManager.NORMAL_UPGRADE) {
                    mainActivity?.isShowingNormalUpdatePopup = false
                }
            }

            override fun onLinkClickEvent(popupInfo: Int, url: String?) {
            }
        })

        // when Popup is Shown.
        when (popupId) {
            SplashPopupManager.FORCED_UPGRADE -> mainActivity?.isShowingForcedUpdatePopup = true
            SplashPopupManager.NORMAL_UPGRADE -> mainActivity?.isShowingNormalUpdatePopup = true
        }
    }

    fun finishWithResult(key: String, result: Bundle) {
        // The result is set before popping, so listeners registered for the key receive it.
        setFragmentResult(key, result)
        navigateUp()
    }

    fun showBiometricDialog(msg: String, afterWork: (() -> Unit)?) {
        if (!isAliveFragment(this)) {
            return
        }
        // Inflated with a null parent because the dialog supplies the window.
        val binding = Normal1button1linesPopupLayoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)

        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(binding.root)
        // Not cancelable, so btnClose is the only way out; afterWork runs just after the dialog is
        // dismissed.
        dialog.setCancelable(false)
        binding.tvDescription.setText(msg)
        binding.btnClose.setOnClickListener {
            dialog.dismiss()
            afterWork?.invoke()
        }
        // Liveness is checked again before show().
        if (isAliveFragment(this)) {
            dialog.show()
        }
    }


    fun getTargetBundle(targetPageType: TargetPageManager.TargetPageType?, targetPageParameter: HashMap<String, Any>?): Bundle {
        val args = Bundle()
        // Writes the same keys onCreate reads, so a fragment built with this bundle gets its
        // targetPageType and targetPageParameter back.
        args.putSerializable("targetPageType", targetPageType)
        args.putSerializable("targetPageParameter", targetPageParameter)
        return args
    }

    fun navigate(
        fragment: BaseFragment,
        args: Bundle? = null,
        name: String? = null,
        animType: Int = -1
    ) {
        // An animType of -1 is passed through unchanged when no animation is given.
        mainActivity?.navigateTo(this, fragment, args, name, animType)
    }

    fun navigateUp(name: String? = null) {
        // With a null name, the name is passed to the activity's popBackStack as null.
        mainActivity?.popBackStack(name)
    }

    fun navigateUpToMain() {
        mainActivity?.popBackStackToMain()
    }

    val ioScope: CoroutineScope get() {
        // Each access builds a new scope on Dispatchers.IO; nothing here ties it to the fragment's
        // lifecycle or cancels it.
        return CoroutineScope(Dispatchers.IO)
    }
}
