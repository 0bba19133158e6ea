/*
 * Pops the current screen after login, but only when the bridge hosts a WebViewFragment whose
 * loginReturnUrl passes isExist and checkReplace is false.
 */
package app.webview.bridge

import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.view.fragment.container.WebViewFragment

/**
 * 로그인 완료 후 원래 화면으로 복귀하는 로직
 */
suspend fun navigateBackAfterLogin(bridge: AndroidBridge, checkReplace: Boolean) {
    if (bridge.fragment is WebViewFragment && !checkReplace &&
        isExist((bridge.fragment as WebViewFragment).loginReturnUrl)
    ) {
        bridge.fragment?.navigateUp()
    }
}
