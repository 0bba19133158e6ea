/*
 * Coroutine body that reports a barcode-scan page view to analytics using that page type's code
 * and fixed event values. Nothing is sent when getInstance() returns null.
 */
package app.coroutine

import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.manager.TargetPageManager
import kotlinx.coroutines.CoroutineScope

class BarcodeScanStatisticsCoroutine: suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    AnalyticsManager.getInstance()?.sendStatisticsViewInfo(TargetPageManager.TargetPageType.BARCODE_SCAN.code, null, null, null, "905_A002_E115", "0", "0", "0")
  }
}
