/*
 * Reports an executed deep link, skipped when no AnalyticsManager instance exists.
 */
package app.analytics.coroutines

import com.belleria.galridor.library.analytics.AnalyticsManager

suspend fun deepLinkReporter(deepLink: String) {

    AnalyticsManager.getInstance()?.sendStatisticsDeepLinkExecuteInfo(deepLink)

}
