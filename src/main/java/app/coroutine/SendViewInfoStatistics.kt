/*
 * Forwards the view-info map to the analytics manager, doing nothing when no instance exists.
 */
package app.coroutine

import com.belleria.galridor.library.analytics.AnalyticsManager
import java.util.HashMap

suspend fun sendViewInfoStatistics(data: HashMap<String?, String?>) {
    AnalyticsManager.instance?.sendStatisticsViewInfoAddETag(data)
}
