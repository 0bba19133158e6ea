/*
 * Navigates the bridge's fragment up only when it is a WebViewFragment whose loginReturnUrl passes
 * isExist; otherwise nothing happens.
 */
package app.webview.bridge

import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.view.fragment.container.WebViewFragment

internal suspend fun NavigateUpAfterLoginAction(androidBridge: AndroidBridge) {
    val fragment = androidBridge.fragment
    if (fragment is WebViewFragment && fragment.loginReturnUrl.isExist()) {
        androidBridge.fragment?.navigateUp()
    }
}
