/*
 * Renders the mileage widget from texts kept in preference storage and refreshes them from the
 * server. updateAppWidget is the entry point: a resize, or a call at least three seconds after the
 * last full update, runs updateWidget, and any other call pushes the RemoteViews cached per widget
 * id again. updateWidget picks the three texts from stored values or string resources and draws
 * them through updateViews. It then either applies and stores a zero-mileage state or starts a
 * "PUSH_MILEAGE" API call around a WidgetUpdateHandler. The texts, the timestamp and the
 * RemoteViews cache live in the companion, so they outlast single provider instances within one
 * process.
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
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.widget.util.WidgetUtils

import java.util.HashMap

class MileageWidgetProvider : BaseWidgetProvider() {

    companion object {
        /**
         * Last texts drawn; updateWidget sets them before each updateViews call, which reads them
         * instead of taking parameters.
         */
        internal var topText: String? = ""
        internal var middleText: String? = ""
        internal var bottomText: String? = ""
        /**
         * Time of the last non-resize updateWidget call; updateAppWidget compares against it to
         * decide whether to reuse cached views.
         */
        var receiveLastestUpdateMillis = 0L
        /**
         * Maps widget id to the last RemoteViews pushed for it; cleared at the start of each
         * non-resize update and read by reSetRemoveViews.
         */
        val remoteViews = HashMap<Int, RemoteViews>()

        internal fun updateViews(context: Context, appWidgetIds: IntArray, manager: AppWidgetManager, loggedin: Boolean) {
            // Orientation is taken from the first id only and applied to every id in the array; an
            // empty array skips the lookup.
            val isLandscape = if (appWidgetIds.isEmpty()) false else {
                manager.getAppWidgetOptions(appWidgetIds[0]).run {
                    isLandscapeSize(this)
                }
            }

            appWidgetIds.forEach {
                // Login state picks the layout with the button and orientation picks the
                // horizontal variant, giving four possible layouts.
                val layoutId = if (loggedin) {
                    if (isLandscape) R.layout.widget_mileage_with_button_horizontal
                    else R.layout.widget_mileage_with_button
                } else {
                    if (isLandscape) R.layout.widget_mileage_no_button_horizontal
                    else R.layout.widget_mileage_no_button
                }
                val remoteViews = RemoteViews(context.packageName, layoutId).apply {
                    // Qualified to reach the shared cache rather than the local being built; the
                    // views are cached before they are pushed.
                    MileageWidgetProvider.remoteViews[it] = this
                    setTextViewText(R.id.widget_mileage_main_text, topText)
                    setTextViewText(R.id.widget_mileage_mid_text, middleText)
                    setTextViewText(R.id.widget_mileage_quiet_text, bottomText)
                    setOnClickPendingIntent(R.id.widget_mileage_button, WidgetUtils.getPendingIntent(context, it, "PUSH_MILEAGE"))
                }
                manager.updateAppWidget(it, remoteViews)
            }

        }

        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, isSetZero: Boolean = false, optionChanged: Boolean = false) {
            LogUtil.i("WidgetLogTag", "[MileageWidgetProvider] >>> updateWidget : isSetZero = $isSetZero / optionChanged = $optionChanged")

            // A resize keeps the timestamp and cache, so size changes do not restart the
            // three-second reuse window.
            if (optionChanged.not()) {
                receiveLastestUpdateMillis = System.currentTimeMillis()
                LFShared.getInstance()?.setLong("KEY_LAST_UPDATE_MILLIS_MILEAGE", receiveLastestUpdateMillis)
                remoteViews.clear()
            }

            val isPushOn = PushUtil.isOnPushOfMember()
            LFShared.getInstance()?.setBoolean("KEY_WIDGET_MILEAGE_IS_PUSH_ON", isPushOn)

            // Elvis binds tighter than &&, so this reads as (stored flag defaulting to
            // isLoggedIn(), or isLoggedIn() when storage is unavailable) && isPushOn: a logged-in
            // user with push off is drawn as logged out.
            val loggedin = LFShared.getInstance()?.getBoolean("KEY_IS_WIDGET_LOGGED_IN", isLoggedIn()) ?: isLoggedIn() && isPushOn

            // Each text prefers the last value stored for the current state and falls back to a
            // string resource; the logged-in middle fallback is formatted with 0 and the
            // logged-out bottom one with 3000.
            topText = if (loggedin) LFShared.getInstance()?.getString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_TOP_TEXT") ?: context.getString(R.string.mileage_logged_in_top_text)
            else LFShared.getInstance()?.getString("KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_TOP_TEXT") ?: context.getString(R.string.mileage_not_logged_in_top_text)
            middleText = if (loggedin) {
                LFShared.getInstance()?.getString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT") ?: context.getString(R.string.mileage_logged_in_middle_text, CommUtil.formatIntWithCommas(0))
            } else {
                LFShared.getInstance()?.getString("KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT") ?: context.getString(R.string.mileage_not_logged_in_middle_text)
            }
            bottomText = if (loggedin) LFShared.getInstance()?.getString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT") ?: context.getString(R.string.mileage_logged_in_bottom_text)
            else LFShared.getInstance()?.getString("KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT") ?: context.getString(R.string.mileage_not_logged_in_bottom_text, CommUtil.formatIntWithCommas(3000))

            updateViews(context, appWidgetIds, appWidgetManager, loggedin)

            // Resizes only redraw; they neither request data nor reschedule work.
            if (optionChanged) return

            // Uses the live login check rather than loggedin, so when the stored flag says logged
            // out, the top and bottom texts are switched to the logged-in ones before redrawing.
            if (isLoggedIn() && isPushOn && isSetZero) {
                middleText = context.getString(R.string.mileage_logged_in_middle_text, CommUtil.formatIntWithCommas(0))
                if (!loggedin) {
                    topText = LFShared.getInstance()?.getString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_TOP_TEXT") ?: context.getString(R.string.mileage_logged_in_top_text)
                    bottomText = LFShared.getInstance()?.getString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT") ?: context.getString(R.string.mileage_logged_in_bottom_text)
                }

                val isLandscape = if (appWidgetIds.isEmpty()) false else {
                    appWidgetManager.getAppWidgetOptions(appWidgetIds[0]).run {
                        isLandscapeSize(this)
                    }
                }
                appWidgetIds.forEach {
                    // Only the button layouts apply here because the user is logged in with push
                    // on.
                    val layoutId = if (isLandscape) R.layout.widget_mileage_with_button_horizontal
                    else R.layout.widget_mileage_with_button

                    val remoteViews = RemoteViews(context.packageName, layoutId).apply {
                        MileageWidgetProvider.remoteViews[it] = this
                        setTextViewText(R.id.widget_mileage_main_text, topText)
                        setTextViewText(R.id.widget_mileage_mid_text, middleText)
                        setTextViewText(R.id.widget_mileage_quiet_text, bottomText)
                        setOnClickPendingIntent(R.id.widget_mileage_button, WidgetUtils.getPendingIntent(context, it, "PUSH_MILEAGE"))
                    }
                    // This replaces the views that updateViews has just applied.
                    appWidgetManager.updateAppWidget(it, remoteViews)
                }

                //상태 변경 확정
                LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_TOP_TEXT", topText)
                // Stored so that later updates with loggedin true start from these texts.
                LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT", middleText)
                LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT", bottomText)
            } else {
                val handler = WidgetUpdateHandler(context, appWidgetIds, appWidgetManager, 0)
                LogUtil.i("WidgetLogTag", "[MileageWidgetProvider] >>> requestServerData")
                // CaptureCallback wraps the handler, which was built with these ids and this
                // manager.
                WidgetUtils.callApi("PUSH_MILEAGE", CaptureCallback(handler, 13))
            }

            // Periodic refresh is scheduled only when there are widgets and this is not a
            // zero-state update.
            if (appWidgetIds.isNotEmpty() && !isSetZero) {
                WidgetUtils.setRepeatWork(context, "PUSH_MILEAGE")
            }
        }
    }

    override fun reSetRemoveViews(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        LogUtil.i("WidgetLogTag", "[MileageWidgetProvider] >>> reSetRemoveViews")
        // Ids with no cached views, for example after the cache was cleared or the process
        // restarted.
        val needtoUpdate = arrayListOf<Int>()
        appWidgetIds.forEach {
            remoteViews[it]?.run {
                LogUtil.i("WidgetLogTag", "[MileageWidgetProvider] reSetRemoveViews :: remoteViews has [$it]")
                appWidgetManager.updateAppWidget(it, this)
            } ?: run {
                LogUtil.i("WidgetLogTag", "[MileageWidgetProvider] reSetRemoveViews :: [$it] is null")
                needtoUpdate.add(it)
            }
        }

        if (needtoUpdate.isNotEmpty()) {
            // Runs a full non-resize update for just those ids, which also resets the timestamp
            // and clears the cache for every id.
            updateWidget(context, appWidgetManager, needtoUpdate.toIntArray())
        }
    }

    override fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, isSetZero: Boolean, optionChanged: Boolean) {
        LogUtil.i("WidgetLogTag", "[MileageWidgetProvider] >>> updateAppWidget : isSetZero = $isSetZero")
        //마지막 업데이트 후 3초 이내면 저장된 RemoteViews 재사용
        if (optionChanged || System.currentTimeMillis() - receiveLastestUpdateMillis >= 3000) {
            // For example, with the last update at 10,000 ms, a call at 11,500 ms is 1,500 ms
            // later and reuses the cache, while one at 13,000 ms lands here.
            updateWidget(context, appWidgetManager, appWidgetIds, isSetZero, optionChanged)

        } else {
            if (appWidgetIds.isNotEmpty()) {
                val manager = AppWidgetManager.getInstance(context)
                reSetRemoveViews(context, manager, appWidgetIds)
            }
        }
    }
}
