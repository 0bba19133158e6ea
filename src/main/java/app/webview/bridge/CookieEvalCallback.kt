/*
 * Receives the result of a JavaScript evaluation and reports to Crashlytics the returned cookie
 * string, then the WebView user agent, then a non-fatal exception carrying the message.
 */
package app.webview.bridge

import android.webkit.ValueCallback

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belleria.galridor.common.logger.FBWebLogger
import com.belleria.galridor.library.common.utils.UserUtil

/**
 * evaluateJavascript 콜백.
 */
class CookieEvalCallback(
    private val crashlytics: FirebaseCrashlytics,
    private val message: String,
) : ValueCallback<String> {
    override fun onReceiveValue(cookies: String?) {
        crashlytics.log(cookies.orEmpty())
        crashlytics.log(UserUtil.userAgentWebView.toString())
        crashlytics.recordException(FBWebLogger(message))
    }
}
