/*
 * Loads the given string as a URL in the bridge's WebView.
 */
package app.webview.bridge

import com.belleria.galridor.library.common.AndroidBridge

/**
 * WebView URL 로드
 */
suspend fun loadWebViewUrl(bridge: AndroidBridge, param: String) {
    bridge.webview.loadUrl(param)
}
