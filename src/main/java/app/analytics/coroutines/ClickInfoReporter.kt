/*
 * Forwards click data to AnalyticsManager; skipped silently when getInstance() returns null.
 */
package app.analytics.coroutines

import com.belleria.galridor.library.analytics.AnalyticsManager
import java.util.HashMap

suspend fun clickInfoReporter(clickData: HashMap<String?, String?>) {

    AnalyticsManager.getInstance()?.sendStatisticsClickInfoAddETag(clickData)

}
