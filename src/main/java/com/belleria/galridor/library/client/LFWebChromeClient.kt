/*
 * Adapts WebView chrome callbacks for a BaseActivity. Progress, title, JavaScript dialogs and file
 * choosing go to an optional WebChromeClientListener, while camera permission requests and console
 * logging are handled here. All three JavaScript dialog kinds arrive at the one listener method
 * onJsAlert, told apart by isConfirm and by defaultValue, which only prompts carry. File chooser
 * accept types are reduced to two flags before the listener is called. Camera access for a page
 * may first go through a runtime permission popup on the activity, so the grant or deny can happen
 * later, in that popup's callback.
 */
package com.belleria.galridor.library.client

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.RequiresApi

import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.activity.BaseActivity
import com.belleria.permission.PermissionUtil

/**
 * WebChrome custom client
 *
 */
class LFWebChromeClient(
    val activity: BaseActivity,
    val listener: WebChromeClientListener?
) : WebChromeClient() {

    /**
     * Implemented by the screen hosting the WebView; when no listener is passed, these events are
     * dropped.
     */
    interface WebChromeClientListener {
        fun onProgressChanged(view: WebView?, newProgress: Int)

        fun onReceivedTitle(view: WebView?, title: String?)

        /**
         * Shared by alert, confirm and prompt: isConfirm is true only for confirm, and
         * defaultValue comes only from a prompt. The implementer must settle result, since the
         * client has already told WebView the dialog is handled.
         */
        fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsResult?,
            isConfirm: Boolean
        )

        /**
         * The two type flags are never both false here; the implementer owns filePathCallback and
         * is expected to deliver the chosen URIs through it.
         */
        fun openFileChooser(
            view: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            isImageType: Boolean,
            isVideoType: Boolean
        )
    }

    /**
     * onProgressChanged
     *
     * @param view        WebView
     * @param newProgress New progress value
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener?.onProgressChanged(view, newProgress)
    }

    /**
     * onReceivedTitle
     *
     * @param view  WebView
     * @param title Title
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onReceivedTitle(view, title)
    }

    /**
     * onJsAlert
     *
     * @param webView       WebView
     * @param url           URL
     * @param message       Message
     * @param result        JsResult
     */
    override fun onJsAlert(webView: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        listener?.onJsAlert(webView, url, message, null, result, false)
        // Returning true means WebView shows no dialog of its own and waits for result to be
        // settled, even when listener is null.
        return true
    }

    /**
     * onJsConfirm
     *
     * @param webView       WebView
     * @param url           URL
     * @param message       Message
     * @param result        JsResult
     */
    override fun onJsConfirm(webView: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        if (listener != null) {
            listener.onJsAlert(webView, url, message, null, result, true)
        }
        return true
    }

    /**
     * onJsPrompt
     *
     * @param webView       WebView
     * @param url           URL
     * @param message       Message
     * @param defaultValue  Default Value
     * @param result        JsPromptResult
     */
    override fun onJsPrompt(
        webView: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        // JsPromptResult extends JsResult, so the prompt reaches the same listener method;
        // returning true again leaves the answer to the listener.
        listener?.onJsAlert(webView, url, message, defaultValue, result, false)
        return true
    }

    /**
     * onShowFileChooser
     *
     * @param webView           WebView
     * @param filePathCallback  ValueCallback
     * @param fileChooserParams FileChooserParams
     */
    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
    ): Boolean {
        var isSelectCamera = false
        var isSelectGallery = false
        if (fileChooserParams?.acceptTypes?.size ?: 0 > 0) {
            for (acceptType in fileChooserParams?.acceptTypes ?: arrayOf()) {
                if (acceptType.contains("video", true)) {
                    isSelectCamera = true
                }
                if (acceptType.contains("image", true)) {
                    isSelectGallery = true
                }
            }
        }

        // With no accept types, or only ones such as "application/pdf" or an empty string, the
        // chooser falls back to images only.
        if (!isSelectGallery && !isSelectCamera) {
            isSelectGallery = true
        }

        // The gallery flag becomes isImageType and the camera flag isVideoType; returning true
        // tells WebView the app will answer through filePathCallback.
        listener?.openFileChooser(webView, filePathCallback, isSelectGallery, isSelectCamera)
        return true
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    override fun onPermissionRequest(request: PermissionRequest) {
        // Only the camera resource is granted; other requests are denied.
        for (permission in request.getResources()) {
            // The first RESOURCE_VIDEO_CAPTURE entry decides the outcome and returns, so other
            // resources in the same request are never granted; a request without it is denied
            // after the loop.
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE == permission) {
                // When DeviceUtil.isOverM() is false or no popup is needed, the resource is
                // granted at once; otherwise grant or deny waits for the popup's answer.
                if (DeviceUtil.isOverM() && PermissionUtil.needPermissionPopup(activity, *arrayOf(Manifest.permission.CAMERA))) {
                    PermissionUtil.showPermission(activity, arrayOf(Manifest.permission.CAMERA)) { isGranted ->
                        if (isGranted) {
                            request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                        } else {
                            request.deny()
                        }
                    }
                } else {
                    request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                }
                return
            }
        }
        request.deny()
    }

    override fun getDefaultVideoPoster(): Bitmap {
        var result = super.getDefaultVideoPoster()
        // super may return null although this override promises a non-null Bitmap, so a blank
        // 10x10 ARGB_8888 bitmap is returned instead.
        if (result == null) result = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        return result;
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.apply {
            // Every console message is logged at error level, with its text, level and source on
            // separate lines, whatever its own level.
            LogUtil.e("WebViewActivity", message() + "\n" + messageLevel() + "\n" + sourceId())
        }
        return super.onConsoleMessage(consoleMessage)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
