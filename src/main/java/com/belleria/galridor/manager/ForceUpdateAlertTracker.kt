/*
 * Reports a forced-update alert OK click to analytics, sending the alert page code, the OK custom
 * code and -1 for the other two arguments.
 */
package com.belleria.galridor.manager

import com.belleria.galridor.common.GalriDorConst.AnalyticsCustomCode
import com.belleria.galridor.library.analytics.AnalyticsManager

class ForceUpdateAlertTracker {
    suspend fun track() {
        AnalyticsManager.getInstance()?.sendStatisticsClickInfo(
            TargetPageManager.TargetPageType.UPDATE_FORCE_ALERT.code,
            -1,
            AnalyticsCustomCode.UPDATE_FORCE_ALERT_OK.toLong(),
            -1L
        )
    }
}
