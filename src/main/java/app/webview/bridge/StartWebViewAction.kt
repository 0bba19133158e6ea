package app.webview.bridge

import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.view.fragment.container.WebViewFragment

private suspend fun StartWebViewAction(url: String, rotation: Boolean, androidBridge: AndroidBridge) {
    WebViewFragment.start(url, rotation, androidBridge.getFragment())
}
