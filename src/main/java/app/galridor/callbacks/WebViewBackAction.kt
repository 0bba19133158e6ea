/*
 * Callable action for a web-view container. Mode 0 goes back in web history or leaves the screen,
 * and any other mode opens the app permission settings.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewContainerFragment
import com.belleria.permission.PermissionUtil

class WebViewBackAction(
    private val fragment: BaseWebViewContainerFragment,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // A null webView makes this comparison false, so the fragment navigates up.
                if (fragment.webView?.canGoBack() == true) {
                    fragment.webView?.goBack()
                } else {
                    // Only reusable web views record that the exit came from device back, before
                    // history is cleared.
                    if (fragment.isReusableWebView) {
                        fragment.isNavigateUpByDeviceBack = true
                    }

                    fragment.webView?.clearHistory()
                    fragment.navigateUp()
                }
            }

            else -> PermissionUtil.sendAppPermissionSetting(fragment.requireActivity())
        }
    }
}
