/*
 * Sends one click-statistics event for the barcode-scan page type, with -1 in the remaining
 * fields. It is skipped when no analytics instance exists.
 */
package app.galridor.callbacks

import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.manager.TargetPageManager

suspend fun BarcodeStatisticsCoroutine() {
    AnalyticsManager.getInstance()?.sendStatisticsClickInfo(
        TargetPageManager.TargetPageType.BARCODE_SCAN.code, -1, -1L, -1L
    )
}
