/*
 * Handles a page's request for a barcode scan and receives page load events from the web view
 * client. processBarcode is the entry point. It sends an analytics event, then shows the camera
 * permission popup when DeviceUtil.isOverM() holds and the permission is still needed. Otherwise
 * it goes straight to dispatchBarcodeResult, which launches the scan coroutine on the activity's
 * lifecycleScope and a statistics coroutine on ioScope. Page events reach this class only after
 * onFirstCreated registers it as the listener.
 */
package com.belleria.galridor.view.fragment.base

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.galridor.callbacks.BarcodeScanCoroutine
import app.galridor.callbacks.BarcodeStatisticsCoroutine
import app.galridor.callbacks.WebViewBackAction
import com.belleria.galridor.library.analytics.GAManager
import com.belleria.galridor.library.analytics.data.GaEventInfo
import com.belleria.galridor.library.client.LFWebViewClient
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.view.fragment.container.WebViewFragment
import com.belleria.permission.PermissionUtil
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.R
import permissions.PermissionGrantCallback

abstract class BaseWebViewContainerFragment : BaseWebViewFragment(), LFWebViewClient.WebViewEventListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override var onBackPressed: (() -> Unit)? = WebViewBackAction(this, DEFAULT_FLAG)

    fun processBarcode(funcName: String?) {
        // A null callback name ends the call before any analytics or permission work.
        funcName ?: return

        if (!isAliveFragment()) return

        GAManager.instance?.sendGAEvent(GaEventInfo.CategoryInfo(GaEventInfo.Category.SEARCH), GaEventInfo.Action.SEARCH, GaEventInfo.Label.BARCODE)

        if (DeviceUtil.isOverM()) {
            val cameraPermission = arrayOf(Manifest.permission.CAMERA)
            if (PermissionUtil.needPermissionPopup(requireContext(), cameraPermission)) {
                PermissionUtil.showPermission(
                    requireActivity(),
                    cameraPermission,
                    PermissionGrantCallback(1, this, funcName)
                )
                // While the popup is pending, nothing is dispatched here; funcName goes to the
                // grant callback instead.
                return
            }
        }

        dispatchBarcodeResult(funcName)
    }


    fun dispatchBarcodeResult(callbackName: String) {
        // If mainActivity is null the scan coroutine is skipped, but the statistics coroutine is
        // still launched.
        mainActivity?.lifecycleScope?.launch { BarcodeScanCoroutine(callbackName, this@BaseWebViewContainerFragment) }
        ioScope.launch { BarcodeStatisticsCoroutine() }
    }


    override fun onFirstCreated() {
        super.onFirstCreated()
        // If lfWebViewClient is null, no listener is registered and the page callbacks below never
        // fire.
        lfWebViewClient?.webViewEventListener = this
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (this is WebViewFragment) {
            // Only WebViewFragment instances hide the error layout when a page starts loading.
            multiStateView?.findViewById<View>(R.id.error_layout).gone()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {

    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {

    }
}
