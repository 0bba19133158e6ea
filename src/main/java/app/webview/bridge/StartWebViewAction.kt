/*
 * Starts a WebViewFragment for the URL and rotation flag, passing the bridge's current fragment,
 * which may be null.
 */
package app.webview.bridge

import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.view.fragment.container.WebViewFragment

internal suspend fun StartWebViewAction(url: String, rotation: Boolean, androidBridge: AndroidBridge) {
    WebViewFragment.start(url, rotation, androidBridge.fragment)
}
