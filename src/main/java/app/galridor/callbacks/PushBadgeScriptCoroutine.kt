/*
 * Tells the page whether a new push badge exists by calling a named JavaScript function with 'Y'
 * or 'N'.
 */
package app.galridor.callbacks

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment

class PushBadgeScriptCoroutine(private val fragment: BaseWebViewFragment,
                               private val functionName: String) {
    /**
     * @description 새로운 알림 여부를 체크하여 callback 함수 호출
     */
    suspend fun run() {
        val badgeYN = if (PushUtil.checkPushNewBadge) "Y" else "N"

        if (isExist(functionName)) {
            // For example, functionName onBadge and a new badge give javascript:onBadge('Y');
            // nothing is loaded unless isExist accepts the name, or when the web view is null.
            val javaScript = "javascript:" + functionName + "('" + badgeYN + "')"
            fragment.webView?.loadUrl(javaScript)
        }
    }
}
