/*
 * Sends screen and click statistics. Each overload fills a fresh map through AnalyticsManager and
 * sends it from lifecycleScope on the IO dispatcher, so sending stays off the main thread and
 * stops if the activity is destroyed. When AnalyticsManager.instance is null, the map stays empty.
 * The first two overloads still launch their reporter in that case.
 */
package com.belleria.galridor.view.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.coroutines.clickInfoReporter
import app.analytics.coroutines.statisticsViewReporter
import com.belleria.galridor.library.analytics.AnalyticsManager
import com.belleria.galridor.manager.TargetPageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * WiseLog(통계) 전송을 담당하는 액티비티
 */
abstract class BaseLogActivity : AppCompatActivity() {
    // 마지막 화면 통계 전송 결과 키
    var statisticsGAKey: Int = -1

    // 화면 통계 (etag 없음)
    fun sendWiseLog(targetPageType: TargetPageManager.TargetPageType, contentId: Int) {
        val params = HashMap<String?, String?>()
        // Tab index and sub id go in as -1 because a screen view has neither; contentId is widened
        // to Long.
        AnalyticsManager.instance?.putStatisticsViewHashMap(params, targetPageType.code, -1, contentId.toLong(), -1L)
        // The screen reporter receives this activity as well as the params.
        lifecycleScope.launch(Dispatchers.IO) { statisticsViewReporter(this@BaseLogActivity, params) }
    }

    // 클릭 통계 (etag 포함)
    fun sendWiseLog(
        pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Int,
        etag1: String, etag2: String, etag3: String, etag4: String
    ) {
        val params = HashMap<String?, String?>()
        // contentSubId is widened to Long before it goes into the map.
        AnalyticsManager.instance?.putStatisticsViewHashMap(
            params, pageType, tabIndex, contentId, contentSubId.toLong(), etag1, etag2, etag3, etag4
        )
        // Unlike the screen reporter, the click reporter gets only the params.
        lifecycleScope.launch(Dispatchers.IO) { clickInfoReporter(params) }
    }

    // 화면 통계 (etag 포함)
    fun sendWiseLog(
        targetPageType: TargetPageManager.TargetPageType,
        pageTitle: String?,
        etae4Value: String,
        etae4EventOptValue: String,
        etae5EventOptValue: String,
        etae4ListOptImp: String
    ) {
        val params = HashMap<String?, String?>()
        AnalyticsManager.instance?.putStatisticsViewHashMap(
            params, targetPageType.code, etae4Value, etae4EventOptValue, etae5EventOptValue, etae4ListOptImp
        )
        // Written after the map is filled, so a non-null title replaces any NAME value that
        // AnalyticsManager put there.
        if (pageTitle != null) {
            params[AnalyticsManager.Key.NAME] = pageTitle
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // The result key is written from the IO coroutine. It becomes -1 when
            // AnalyticsManager.instance is null or the send returns null.
            statisticsGAKey = AnalyticsManager.instance?.sendStatisticsViewInfoAddETag(params) ?: -1
        }
    }
}
