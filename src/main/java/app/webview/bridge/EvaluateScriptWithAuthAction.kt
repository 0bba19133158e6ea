/*
 * Runs a JavaScript call in the bridge's WebView that hands the current auth GUID to a page
 * function.
 */
package app.webview.bridge

import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.utils.AppUtil

internal suspend fun EvaluateScriptWithAuthAction(callbackUrl: String, androidBridge: AndroidBridge) {
    // callbackUrl is used as the function expression, so "onAuth" yields onAuth('<guid>').
    val logInformation = callbackUrl + "('${AppUtil.authGUID}')"
    androidBridge.webview.evaluateJavascript(logInformation, null)
}
