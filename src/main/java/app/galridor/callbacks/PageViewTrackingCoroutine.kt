/*
 * Sends one fixed mobile-web page view to analytics, or does nothing when no analytics instance is
 * available.
 */
package app.galridor.callbacks

import com.belleria.galridor.library.analytics.AnalyticsManager

suspend fun PageViewTrackingCoroutine() {
    AnalyticsManager.getInstance()?.sendMWebPageView(
        null,
        "042",
        null,
        "204_A358_E665",
        "0",
        "0",
        "0"
    )
}
