/*
 * Runs a script in the calling fragment's web view when both exist, then navigates up in every
 * case.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment

suspend fun BaseWebViewFragment.CallerScriptThenNavigateUp(script: String?) {
    if (script != null && callerFragment != null) {
        callerFragment!!.webView?.evaluateJavascript(script, null)
    }
    navigateUp()
}
