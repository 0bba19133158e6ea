/*
 * Reports the WebView's cookies and user agent to Crashlytics together with a non-fatal exception
 * built from a message. When the WebView supports cookie info, cookies for the configured domain
 * are read directly. Otherwise document.cookie is evaluated in the page, and CookieEvalCallback
 * does the reporting later. The log lines come before recordException so that they go with that
 * report.
 */
package app.webview.bridge

import android.webkit.CookieManager

import androidx.webkit.CookieManagerCompat
import androidx.webkit.WebViewFeature

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belleria.galridor.common.logger.FBWebLogger
import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.UserUtil

/**
 * 쿠키 정보를 Crashlytics에 기록.
 */
suspend fun logCookieInfo(message: String, bridge: AndroidBridge) {
    val data = AndroidBridge.parseJsonMap(message)
    // If the message parses to a map with a "msg" entry, that entry is reported. A null map or a
    // missing entry falls back to the raw message.
    val msgStr = data?.get("msg") as String? ?: message

    if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_COOKIE_INFO)) {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            LogUtil.d("sendAppLog", "feature GET_COOKIE_INFO is supported.")
            val cm = CookieManager.getInstance()
            val cookieMap = CookieManagerCompat.getCookieInfo(cm, CookieUtil.cookieDomain)
            cookieMap.forEach { cookies ->
                LogUtil.d("sendAppLog", cookies)
                crashlytics.log(cookies)
            }
            crashlytics.log(UserUtil.userAgentWebView.toString())
            crashlytics.recordException(FBWebLogger(msgStr))
        } catch (ex: Exception) {
            // Failures are only printed, so nothing is reported to Crashlytics for this call.
            ex.printStackTrace()
        }
    } else {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("feature GET_COOKIE_INFO is not supported.")
            bridge.webview.evaluateJavascript(
                "(function() { return document.cookie; })();",
                CookieEvalCallback(crashlytics, msgStr),
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
