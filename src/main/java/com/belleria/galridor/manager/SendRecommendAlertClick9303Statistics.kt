/*
 * Reports a click on the update-recommend alert with the UPDATE_RECOMMEND_ALERT_OK custom code.
 */
package com.belleria.galridor.manager

import com.belleria.galridor.common.GalriDorConst.AnalyticsCustomCode
import com.belleria.galridor.library.analytics.AnalyticsManager

suspend fun sendRecommendAlertClick9303Statistics() {
    // Nothing is sent when getInstance() returns null; both -1 arguments pass unchanged.
    AnalyticsManager.getInstance()?.sendStatisticsClickInfo(
        TargetPageManager.TargetPageType.UPDATE_RECOMMEND_ALERT.code,
        -1,
        AnalyticsCustomCode.UPDATE_RECOMMEND_ALERT_OK.toLong(),
        -1L,
    )
}
