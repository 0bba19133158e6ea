/*
 * Runs a script in the fragment's web view, ignoring its result, and does nothing without a web
 * view.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment

suspend fun BaseWebViewFragment.EvaluateJavascriptAction(script: String) {
    webView?.evaluateJavascript(script,null)
}
