/*
 * Holds one FirebaseAnalytics instance created from the Application and logs error details with
 * it. sendErrorMessage does nothing until createInstance has run.
 */
package com.belleria.galridor.manager

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 파이어베이스 에널리틱스 관련 매니져
 * key:errorMessage name:메시지
 * key:className name:클래스명
 * key:line name:라인
 */
object FirebaseAnalyticsManager {
    private var analytics: FirebaseAnalytics? = null

    fun createInstance(context: Application) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    fun sendErrorMessage(message: String, className: String, line: Int) {
        val bundle = Bundle()
        bundle.putString("errorMessage", message)
        bundle.putString("className", className)
        bundle.putInt("line", line)
        // Every error is logged under this one event name, whatever the message.
        analytics?.logEvent("notFoundProduct", bundle)
    }
}
