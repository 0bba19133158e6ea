package app.splash

import android.view.ViewGroup
import android.webkit.ValueCallback
import com.belleria.galridor.manager.ReusableWebViewManager
import com.belleria.galridor.view.part.BaseWebView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * WebView 상태를 확인해 제어하는 컨트롤 코루틴.
 * - 1초 뒤 JS로 swal 팝업 / 에러 화면 / 정상 로딩 요소의 존재 여부를 확인해 결과를 boolean 으로 넘긴다.
 * - 스크립트 실행에 실패하면 에러로 간주한다.
 */

internal suspend fun webViewControlCoroutine(webView: BaseWebView, isPageFinished: Boolean, viewGroup: ViewGroup, hasError: Ref.BooleanRef) {
    delay(1000)
    try {
        // isPageFinished is inserted as a literal. While the page is unfinished, a missing
        // load-check element also counts as an error. A swal2 popup or the error screen always
        // counts as an error.
        val multiWebViewLoadCheckJs =
            "(function() {var popup = document.getElementsByClassName('swal2-popup'); " +
                    "return (!!popup && popup.length > 0) || !!document.getElementById('multiWebviewErrorScreen') || (${!isPageFinished} && !document.getElementById('multiWebViewLoadCheck'));})();"
        webView.evaluateJavascript(multiWebViewLoadCheckJs, object : ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                // Anything but the string "true", including null, is stored as no error.
                hasError.element = value?.toBoolean() == true
                ReusableWebViewManager.controllWebView(webView, viewGroup, hasError.element)
            }
        })
    } catch (e: Exception) {
        ReusableWebViewManager.controllWebView(webView, viewGroup, true)
    }
}
