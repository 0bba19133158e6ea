/*
 * A suspending task that calls the page's setPhoneInfo JavaScript function in the fragment's
 * WebView, with four device values as string arguments.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.CoroutineScope

/**
 * 전화 정보를 JS로 전송하는 작업 클래스입니다.
 */
class SetPhoneInfoTask(
    private val fragment: BaseWebViewFragment,
    private val phoneModel: String,
    private val osVersion: String,
    private val carrierName: String,
    private val deviceId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The javascript: URL runs against the currently loaded page, and nothing happens when
        // webView is null.
        fragment.webView?.loadUrl(
            "javascript:setPhoneInfo('$phoneModel', '$osVersion', '$carrierName', '$deviceId')"
        )
    }
}
