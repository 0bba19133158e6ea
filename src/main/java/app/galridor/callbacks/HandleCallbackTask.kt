/*
 * A suspending task that runs a script in the fragment's WebView, and the script calls
 * window.handleWebViewCallback only if the page defines it.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.CoroutineScope

/**
 * WebView 콜백을 처리하는 작업 클래스입니다.
 */
class HandleCallbackTask(private val fragment: BaseWebViewFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Passing null as the callback discards the script's result.
        fragment.webView?.evaluateJavascript(
            "(function() {\n" +
                "if (!!window.handleWebViewCallback) {\n" +
                "console.log('handleWebViewCallback call.');\n" +
                "window.handleWebViewCallback();\n" +
                "}\n" +
                "})();",
            null
        )
    }
}
