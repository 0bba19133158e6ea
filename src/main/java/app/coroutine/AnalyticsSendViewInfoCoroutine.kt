/*
 * Coroutine body that forwards the captured parameter map to the analytics view-info sender.
 * Nothing is sent when getInstance() returns null.
 */
package app.coroutine

import com.belleria.galridor.library.analytics.AnalyticsManager
import kotlinx.coroutines.CoroutineScope

class AnalyticsSendViewInfoCoroutine(private val params: HashMap<String?, String?>): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    AnalyticsManager.getInstance()?.sendStatisticsViewInfoAddETag(params)
  }
}
