/*
 * Sends view statistics and stores the returned key on the activity, using -1 when no instance
 * exists or the call returns null.
 */
package app.analytics.coroutines

import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.view.activity.BaseLogActivity
import java.util.HashMap

suspend fun statisticsViewReporter(activity: BaseLogActivity, statistics: HashMap<String?, String?>) {

    val googleAnalyticsKey = AnalyticsManager.getInstance()?.sendStatisticsViewInfo(statistics) ?: -1

    activity.statisticsGAKey = googleAnalyticsKey

}
