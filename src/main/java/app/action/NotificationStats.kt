/*
 * Reports a notification id with a foreground flag to analytics. The flag is false when activity
 * is null, and nothing is sent without an AnalyticsManager instance.
 */
package app.action

import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.view.activity.MainActivity

class NotificationStats(private val notificationId: String?, private val activity: MainActivity?) {

    suspend fun run() {
        AnalyticsManager.instance?.let { it.sendStatisticsNotificationInfo(notificationId, activity?.isForeground() == true) }
    }
}
