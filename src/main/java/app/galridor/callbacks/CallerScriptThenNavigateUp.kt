package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment

suspend fun BaseWebViewFragment.CallerScriptThenNavigateUp(script: String?) {
    // The script runs in the caller fragment's page, not this one.
    if (script != null && this is WebViewFragment && callerFragment != null) {
        callerFragment!!.webView?.evaluateJavascript(script, null)
    }
    // Runs even when the script was skipped.
    navigateUp()
}
