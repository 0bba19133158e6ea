/*
 * Asks the page to run its getSMSCertNo JavaScript function through the fragment's web view, and
 * does nothing when the web view is null.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment

class SmsCertScriptCoroutine(private val fragment: BaseWebViewFragment) {
    /**
     * @description getSMSCertNo 스크립트 함수를 실행
     */
    suspend fun run() {
        fragment.webView?.loadUrl("javascript:getSMSCertNo()")
    }
}
