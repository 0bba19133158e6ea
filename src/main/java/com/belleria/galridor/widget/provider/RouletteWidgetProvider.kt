/*
 * Drives a home-screen roulette widget that shows three lines of text and a spin button, and keeps
 * the last built RemoteViews for each widget id in a shared map. updateWidget picks each text from
 * stored values or string-resource defaults and pushes a full layout to every id. It then either
 * saves zeroed text or requests server data through WidgetUtils.callApi and schedules repeat work.
 * updateAppWidget skips a rebuild when the last one started under 3000 ms ago and replays cached
 * views instead. reSetRemoveViews rebuilds only the ids that have no cached view.
 */
package com.belleria.galridor.widget.provider

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.oauth.factory.CaptureCallback
import app.widget.WidgetUpdateHandler
import com.belleria.galridor.R
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.widget.util.WidgetUtils

class RouletteWidgetProvider : BaseWidgetProvider() {

    companion object {
        /**
         * Changed only by non-option updates and also persisted under its own key. updateAppWidget
         * compares against it to throttle rebuilds.
         */
        var receiveLastestUpdateMillis: Long = 0 // 마지막으로 위젯을 업데이트한 시간
        internal var topText: String? = null  // 문구1
        internal var middleText: String? = null // 문구2
        internal var bottomText: String? = null // 문구3
        /**
         * Keyed by appWidgetId and holding the views last pushed to that id, so reSetRemoveViews
         * can replay them without rebuilding.
         */
        val remoteViews: HashMap<Int, RemoteViews> = HashMap()

        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, isSetZero: Boolean = false, optionChanged: Boolean = false) {
            LogUtil.i("WidgetLogTag", "[RouletteWidgetProvider] >>> updateWidget : isSetZero = $isSetZero / optionChanged = $optionChanged")

            // A layout-option change only redraws, so it keeps the throttle timestamp and the
            // cached views. Any other update clears the whole cache before rebuilding.
            if (!optionChanged) {
                receiveLastestUpdateMillis = System.currentTimeMillis() // 위젯을 업데이트한 시간 변경
                LFShared.getInstance()?.setLong("KEY_LAST_UPDATE_MILLIS_ROULETTE", receiveLastestUpdateMillis)
                remoteViews.clear()
            }

            val loggedIn = isLoggedIn()

            // Logged-in and logged-out states read separate stored texts. With nothing stored, the
            // default top text is formatted with 0 when logged in and with 10000 when logged out.
            topText = if (loggedIn) {
                LFShared.getInstance()?.getString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_TOP_TEXT") ?: context.getString(R.string.widget_roulette_default_top_text, CommUtil.formatIntWithCommas(0))
            } else {
                LFShared.getInstance()?.getString("KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_TOP_TEXT") ?: context.getString(R.string.widget_roulette_default_top_text_before, CommUtil.formatIntWithCommas(10000))
            }

            middleText = if (loggedIn) {
                LFShared.getInstance()?.getString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_MIDDLE_TEXT") ?: context.getString(R.string.widget_roulette_default_middle_text)
            } else {
                LFShared.getInstance()?.getString("KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_MIDDLE_TEXT") ?: context.getString(R.string.widget_roulette_default_middle_text)
            }

            bottomText = if (loggedIn) {
                LFShared.getInstance()?.getString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_BOTTOM_TEXT") ?: context.getString(R.string.widget_roulette_default_bottom_text)
            } else {
                LFShared.getInstance()?.getString("KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_BOTTOM_TEXT") ?: context.getString(R.string.widget_roulette_default_bottom_text)
            }

            // Orientation comes from the first id's options only and is applied to every id. With
            // an empty array it stays portrait, but the loop below does nothing anyway.
            var isLandscape = false
            if (appWidgetIds.isNotEmpty()) {
                isLandscape = isLandscapeSize(appWidgetManager.getAppWidgetOptions(appWidgetIds[0]))
            }
            for (appWidgetId in appWidgetIds) {
                val remoteViewsLayoutId = if (isLandscape) {
                    R.layout.widget_roulette_horizontal
                } else {
                    R.layout.widget_roulette_vertical
                }
                val remoteViews = RemoteViews(context.packageName, remoteViewsLayoutId)
                // Replaces this id's cache entry so that a later replay shows exactly this layout.
                RouletteWidgetProvider.remoteViews[appWidgetId] = remoteViews

                remoteViews.setTextViewText(R.id.roulette_top_text, topText)
                remoteViews.setTextViewText(R.id.roulette_middle_text, middleText)
                remoteViews.setTextViewText(R.id.roulette_bottom_text, bottomText)

                remoteViews.setOnClickPendingIntent(R.id.roulette_spin_button, WidgetUtils.getPendingIntent(context, appWidgetId, "ATTENDANCE_CHECK"))

                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            }

            // Option changes stop here, before any server request, zeroing or repeat scheduling.
            if (optionChanged) {
                return
            }

            // 로그인 상태에서 isSetZero이면 서버 조회 없이 0으로 표시하고 저장한다.
            if ((loggedIn && isSetZero)) {
                // Only the top text is forced to the zero default. The middle and bottom texts
                // keep what was loaded above, and all three are saved so the next update starts
                // from them. When logged out, isSetZero falls through to the server request
                // instead.
                topText = context.getString(R.string.widget_roulette_default_top_text, CommUtil.formatIntWithCommas(0))
                bindRemoteViews(context, appWidgetManager, appWidgetIds)
                LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_TOP_TEXT", topText)
                LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_MIDDLE_TEXT", middleText)
                LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_BOTTOM_TEXT", bottomText)
            } else {
                val callback = WidgetUpdateHandler(context, appWidgetIds, appWidgetManager, 1)
                LogUtil.i("WidgetLogTag", "[RouletteWidgetProvider] >>> requestServerData")
                WidgetUtils.callApi("ATTENDANCE_CHECK", CaptureCallback(callback, 14))
            }

            // Repeat work is scheduled only when there are ids and no zeroing. A logged-out
            // zeroing call therefore still hits the server but schedules nothing.
            if (appWidgetIds.isEmpty() || isSetZero) {
                return
            }
            WidgetUtils.setRepeatWork(context, "ATTENDANCE_CHECK")
        }

        /**
         * Builds the same layout as updateWidget from the current topText, middleText and
         * bottomText fields, so callers must set those first. It uses partiallyUpdateAppWidget
         * rather than a full update and also overwrites each id's cache entry.
         */
        internal fun bindRemoteViews(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
            var isLandscape = false
            if (appWidgetIds.isNotEmpty()) {
                isLandscape = isLandscapeSize(appWidgetManager.getAppWidgetOptions(appWidgetIds[0]))
            }
            for (appWidgetId in appWidgetIds) {
                val remoteViewsLayoutId = if (isLandscape) {
                    R.layout.widget_roulette_horizontal
                } else {
                    R.layout.widget_roulette_vertical
                }
                val remoteViews = RemoteViews(context.packageName, remoteViewsLayoutId)
                RouletteWidgetProvider.remoteViews[appWidgetId] = remoteViews

                remoteViews.setTextViewText(R.id.roulette_top_text, topText)
                remoteViews.setTextViewText(R.id.roulette_middle_text, middleText)
                remoteViews.setTextViewText(R.id.roulette_bottom_text, bottomText)

                remoteViews.setOnClickPendingIntent(R.id.roulette_spin_button, WidgetUtils.getPendingIntent(context, appWidgetId, "ATTENDANCE_CHECK"))
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
            }
        }
    }

    override fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, isSetZero: Boolean, optionChanged: Boolean) {
        LogUtil.i("WidgetLogTag", "[RouletteWidgetProvider] >>> updateAppWidget : isSetZero = $isSetZero")

        // Throttle example: if the last update began at 10,000 ms and this call comes at 12,500
        // ms, the gap of 2,500 is under 3000, so cached views are replayed. In that case isSetZero
        // is ignored.
        if (!optionChanged && System.currentTimeMillis() - receiveLastestUpdateMillis < 3000L) {
            if (appWidgetIds.isNotEmpty()) {
                reSetRemoveViews(context, AppWidgetManager.getInstance(context), appWidgetIds)
            }
            return
        }

        updateWidget(context, appWidgetManager, appWidgetIds, isSetZero, optionChanged)
    }

    /**
     * Ids with a cached view are redrawn from it. The rest are rebuilt in one updateWidget call
     * with default flags, which resets the timestamp and clears the whole cache, so afterwards
     * only the rebuilt ids have entries.
     */
    override fun reSetRemoveViews(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        LogUtil.i("WidgetLogTag", "[RouletteWidgetProvider] >>> reSetRemoveViews")

        val updatedWidgetIds: MutableList<Int> = mutableListOf()
        for (appWidgetId in appWidgetIds) {
            val remoteViews = RouletteWidgetProvider.remoteViews[appWidgetId]
            if (remoteViews != null) {
                LogUtil.i("WidgetLogTag", "[RouletteWidgetProvider] reSetRemoveViews :: remoteViews has [$appWidgetId]")
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            } else {
                LogUtil.i("WidgetLogTag", "[RouletteWidgetProvider] reSetRemoveViews :: [$appWidgetId] is null")
                updatedWidgetIds.add(appWidgetId)
            }
        }

        if (updatedWidgetIds.isNotEmpty()) {
            updateWidget(context, appWidgetManager, updatedWidgetIds.toIntArray())
        }
    }
}
