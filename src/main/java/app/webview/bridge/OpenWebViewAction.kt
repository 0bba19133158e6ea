/*
 * Opens a page-requested URL, using a new reusable WebViewFragment while ReusableWebViewManager
 * permits one. Otherwise it either opens loginReturnUrl or loads the URL into the current
 * fragment, then hides the capture. In every case the bridge stays locked for half a second before
 * the action returns.
 */
package app.webview.bridge

import androidx.lifecycle.lifecycleScope
import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.ReusableWebViewManager
import com.belleria.galridor.view.fragment.container.WebViewFragment
import kotlinx.coroutines.launch
import org.json.JSONObject

internal suspend fun OpenWebViewAction(
    url: String,
    inputParam: JSONObject?,
    androidBridge: AndroidBridge,
    screenName: String,
    rotation: Boolean,
    loginReturnUrl: String,
) {
    if (ReusableWebViewManager.checkCount()) {
        WebViewFragment.startReusable(
            url,
            inputParam,
            androidBridge.fragment,
            screenName,
            rotation
        )
    } else {
        val convertedUrl = CommUtil.convertHttpToHttps(url)
        // Taken only when the current WebView URL fails checkIfToBeUrl and the https-converted
        // target passes compareProductDetailUrl; the target itself is then not opened.
        if (!CommUtil.checkIfToBeUrl(androidBridge.webview.url) && (CommUtil.compareProductDetailUrl(convertedUrl))) {
            androidBridge.openWebView(loginReturnUrl)
        } else {
            LogUtil.d("MultiWebView", "Cannot Open : Multi WebView count is full.")
            androidBridge.fragment?.loadUrlFromOutside(url, inputParam?.toString())
        }
        // Launched in the fragment's lifecycle scope and not awaited, so hiding may still be
        // pending when the lock below starts.
        androidBridge.fragment?.lifecycleScope?.launch {
            HideCaptureAction(androidBridge)
        }
    }

    // Held for 500 ms after opening, then released.
    androidBridge.isLocked = true
    // Suspends the caller, so the action returns only after the lock is released.
    kotlinx.coroutines.delay(500)
    androidBridge.isLocked = false
}
