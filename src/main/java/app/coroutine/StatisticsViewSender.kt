/*
 * Sends a statistics view event through the analytics manager, always tagged with the barcode-scan
 * page type code and null for three arguments; a missing manager instance skips the send.
 */
package app.coroutine

import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.manager.TargetPageManager

suspend fun statisticsViewSender(screenName: String?, screenId: String?, referrerName: String?, extraInfo: String?){
    AnalyticsManager.instance?.sendStatisticsViewInfo(TargetPageManager.TargetPageType.BARCODE_SCAN.code, null, null, null, screenName, screenId, referrerName, extraInfo)
}
