/*
 * Gives every widget provider in this package shared lifecycle handling: each broadcast callback
 * is logged under the concrete subclass name, and update and resize callbacks are routed into the
 * subclass's updateAppWidget with flags that say which event caused them. Enabling schedules
 * monthly work through WidgetUtils, and disabling cancels the monthly job and both named repeat
 * jobs only when no widget is left. Subclasses supply the rendering through updateAppWidget and
 * the re-application of stored views through reSetRemoveViews.
 */
package com.belleria.galridor.widget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.widget.util.WidgetUtils

abstract class BaseWidgetProvider : AppWidgetProvider() {

    /**
     * Resolves to the runtime subclass name, so log lines show which provider handled the
     * broadcast.
     */
    val className: String = this.javaClass.simpleName

    abstract fun reSetRemoveViews(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray)
    /**
     * Defaults on the abstract declaration apply to calls made through this type; overriding
     * functions inherit them and cannot redeclare them.
     */
    abstract fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, isSetZero: Boolean = false, optionChanged: Boolean = false)

    companion object {
        fun isLoggedIn(): Boolean {
            return LoginManager.isAutoLogin()
        }
        // Compares the maximum reported width and height; for example 320 by 180 gives true. When
        // the keys are absent, getInt returns 0 for both, so the result is false and the portrait
        // layouts get chosen.
        fun isLandscapeSize(options: Bundle): Boolean {
            val width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            val height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

            return (width > height)
        }
    }

    //APPWIDGET_ENABLED AppWidget최초 생성
    override fun onEnabled(context: Context?) {
        LogUtil.i("WidgetLogTag", "::::: [${className}] onEnabled")
        super.onEnabled(context)

        context?.run {
            WidgetUtils.setMonthlyWork(this)
        }
    }

    //APPWIDGET_UPDATE: update
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        LogUtil.i("WidgetLogTag", "::::: [${className}] onUpdate")
        if (context == null) return
        if (appWidgetManager == null) return
        if (appWidgetIds == null) return

        updateAppWidget(context, appWidgetManager, appWidgetIds, false, false)
    }

    //APPWIDGET_DELETED  위젯 삭제시
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        LogUtil.i("WidgetLogTag", "::::: [${className}] onDeleted")
        super.onDeleted(context, appWidgetIds)
    }

    //APPWIDGET_DISABLED 마지막 위젯 삭제
    override fun onDisabled(context: Context?) {
        LogUtil.i("WidgetLogTag", "::::: [${className}] onDisabled")
        context?.run {
            // Jobs are cancelled only when hasAnyWidget reports none left, so they keep running
            // while any widget it counts is still placed.
            if (!WidgetUtils.hasAnyWidget(this)) {
                WidgetUtils.cancelMonthyWork(this)
                WidgetUtils.cancelRepeatWork(this, "ATTENDANCE_CHECK")
                WidgetUtils.cancelRepeatWork(this, "PUSH_MILEAGE")
            }
        }
        super.onDisabled(context)
    }

    //APPWIDGET_UPDATE_OPTIONS: 크기 변화
    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        LogUtil.i("WidgetLogTag", "::::: [${className}] onAppWidgetOptionsChanged")
        if (context != null && appWidgetManager != null) {
            // optionChanged = true marks a resize so subclasses can redraw without refetching; the
            // single id is wrapped to fit the shared signature.
            updateAppWidget(context, appWidgetManager, intArrayOf(appWidgetId), false, true)
        }
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        LogUtil.i("WidgetLogTag", "::::: [${className}] onRestored")
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.i("WidgetLogTag", "::::: [${className}] onReceive (action = ${intent?.action})")
        super.onReceive(context, intent)
    }
}
