/*
 * Passes the given view-info map to the analytics manager, skipping it when no instance exists.
 */
package com.belleria.galridor.manager

import com.belleria.galridor.library.analytics.AnalyticsManager

suspend fun sendViewInfoStatistics(viewInfoMap : HashMap<String?, String?>) {
    AnalyticsManager.getInstance()?.sendStatisticsViewInfo(viewInfoMap)
}
