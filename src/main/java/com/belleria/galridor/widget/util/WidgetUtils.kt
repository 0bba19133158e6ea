/*
 * Helpers that keep the roulette and mileage home-screen widgets in step with login state and
 * time. Widget ids come from AppWidgetManager, filtered by provider class name, and redraws go
 * through each provider's updateWidget. Scheduling uses WorkManager one-time jobs: a monthly job
 * named and tagged MONTHLY_WORK_NAME, and per-type repeat jobs whose unique name and tag are the
 * widget type string. LFShared holds the state that these methods share: the monthly and
 * widget-login flags, the per-type last-update millis and the stored encrypted credentials.
 */
package com.belleria.galridor.widget.util

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.galridor.handlers.ResponseDispatcher
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.belleria.galridor.common.AppSettings
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.network.model.req.ReqWidget
import com.belleria.galridor.network.model.res.ResBody
import com.belleria.galridor.network.repository.Repository
import com.belleria.galridor.view.activity.DeepLinkActivity
import com.belleria.galridor.widget.provider.MileageWidgetProvider
import com.belleria.galridor.widget.provider.RouletteWidgetProvider
import com.belleria.galridor.widget.worker.WidgetMonthlyWorker
import com.belleria.galridor.widget.worker.WidgetRepeatMileageWorker
import com.belleria.galridor.widget.worker.WidgetRepeatRouletteWorker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object WidgetUtils {

    const val LOG_TAG = "WidgetLogTag"

    /**
     * Each type string is sent as the request type in callApi and is also the unique work name and
     * tag in setRepeatWork. Passing it to cancelRepeatWork therefore stops that type's job.
     */
    const val TYPE_WIDGET_MILEAGE = "PUSH_MILEAGE"
    const val TYPE_WIDGET_ROULETTE = "ATTENDANCE_CHECK"

    /**
     * Compares the stored last-update millis for the type with time. Unknown types and missing
     * values read as 0. Example: stored 5000 with time 4000 gives true, and time 6000 gives false.
     */
    fun isUpdatedSince(time: Long, widgetType: String): Boolean {
        val last = if ( widgetType == TYPE_WIDGET_ROULETTE ) {
            LFShared.getInstance()?.getLong("KEY_LAST_UPDATE_MILLIS_ROULETTE", 0L) ?: 0L
        }
        else if ( widgetType == TYPE_WIDGET_MILEAGE ) {
            LFShared.getInstance()?.getLong("KEY_LAST_UPDATE_MILLIS_MILEAGE", 0L) ?: 0L
        }
        else {
            0L
        }
        return last >= time
    }


    /**
     * Asks AppWidgetManager for ids bound to MileageWidgetProvider, then keeps only ids whose
     * provider class name contains MileageWidgetProvider. An empty array means no mileage widget
     * is placed, and callers use that to skip work.
     */
    fun getMileageWidgetIds( context: Context ): IntArray {
        // 설치된 위젯의 ComponentName 을 가져옵니다
        val component = ComponentName(context, MileageWidgetProvider::class.java)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(component)

        // provider 의 클래스명이 MileageWidgetProvider 가 맞는지 체크
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val widgetIds = mutableListOf<Int>()
        ids.toList().forEach { appWidgetId ->
            val provider = appWidgetManager.getAppWidgetInfo(appWidgetId).provider
            val className = provider.className
            if (className.contains("MileageWidgetProvider")) {
                widgetIds.add(appWidgetId)
            }
        }

        return widgetIds.toIntArray()
    }


    /**
     * Same lookup as getMileageWidgetIds, done for RouletteWidgetProvider.
     */
    fun getRouletteWidgetIds( context: Context ): IntArray {
        // 설치된 위젯의 ComponentName 을 가져옵니다
        val component = ComponentName(context, RouletteWidgetProvider::class.java)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(component)

        // provider 의 클래스명이 RouletteWidgetProvider 가 맞는지 체크
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val widgetIds = mutableListOf<Int>()
        ids.toList().forEach { appWidgetId ->
            val provider = appWidgetManager.getAppWidgetInfo(appWidgetId).provider
            val className = provider.className
            if (className.contains("RouletteWidgetProvider")) {
                widgetIds.add(appWidgetId)
            }
        }

        return widgetIds.toIntArray()
    }

    /**
     * Roulette depends on auto-login in every case; mileage depends on it only while the member's
     * push setting is on. Any other type gives false. The result decides whether callApi sends
     * credentials and which period setRepeatWork uses.
     */
    fun isAutoLoginRequired( widgetType: String ): Boolean {
        if (widgetType == TYPE_WIDGET_ROULETTE || ( widgetType == TYPE_WIDGET_MILEAGE && PushUtil.isOnPushOfMember() )) {
            return LoginManager.isAutoLogin()
        }
        return false
    }

    /**
     * Attaches the stored encrypted id and password only when isAutoLoginRequired holds; otherwise
     * both are null. The response goes to a ResponseDispatcher built with the callback and the
     * widget type.
     */
    fun callApi( widgetType: String, callback: ((resBody: ResBody) -> Unit)? ) {
        val isAutoLoginRequired = isAutoLoginRequired(widgetType)

        val encryptedMemberId = if (isAutoLoginRequired) { LFShared.getInstance()?.getString("ENC_MEM_ID") } else { null }
        val encryptedPassword = if (isAutoLoginRequired) { LFShared.getInstance()?.getString("ENC_PASSWD") } else { null}

        val req = ReqWidget(encryptedMemberId, encryptedPassword, widgetType)

        Repository.send(Repository.API.WIDGET, req, { resBody ->
            ResponseDispatcher(9, callback, widgetType).invoke(resBody)
        })
    }


    /**
     * Clears the monthly flag as well as cancelling, so checkAndSetMonthlyWorkIfIsExisted will not
     * reschedule the job after a boot or update.
     */
    fun cancelMonthyWork( context: Context ) {
        LogUtil.e(WidgetUtils.LOG_TAG, "[WidgetUtils] >>> cancelMonthyWork")
        LFShared.getInstance()?.setBoolean("KEY_WIDGET_MONTHLY_ALARM_SET", false)
        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWorkByTag("MONTHLY_WORK_NAME")
    }

    fun cancelRepeatWork( context: Context, workTag: String ) {
        LogUtil.e(LOG_TAG, "[WidgetUtils] >>> cancelRepeatWork [$workTag]")
        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWorkByTag(workTag)
    }

    /**
     * Passes force so setMonthlyWork skips its own flag check and enqueues again. The REPLACE
     * policy keeps one job under the unique name.
     */
    fun checkAndSetMonthlyWorkIfIsExisted( context: Context ) {
        val isSet = LFShared.getInstance()?.getBoolean("KEY_WIDGET_MONTHLY_ALARM_SET", false) ?: false
        if ( isSet ) {
            setMonthlyWork(context, true)
        }
    }

    fun getPendingIntent(context: Context, widgetId: Int, type: String ): PendingIntent {
        val activity = Intent(context, DeepLinkActivity::class.java)
        activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.data = Uri.parse("galridor://landing/widget?type=$type")

        val flags = PendingIntent.FLAG_UPDATE_CURRENT or if (DeviceUtil.isOverM()) { PendingIntent.FLAG_IMMUTABLE } else { 0 }
        return PendingIntent.getActivity(context, widgetId, activity, flags )
    }

    fun hasAnyWidget(context: Context): Boolean {
        val rouletteIds = getRouletteWidgetIds(context)
        val mileageIds = getMileageWidgetIds(context)

        return rouletteIds.isNotEmpty() || mileageIds.isNotEmpty()
    }

    /**
     * Acts only when isLogin differs from the stored widget login flag, so repeated calls with the
     * same state do nothing. The value written back comes from LoginManager.isLoggedIn(), not from
     * isLogin.
     */
    fun setLogInOut( context: Context, isLogin: Boolean ) {
        val isLoggedIn = LFShared.getInstance()?.getBoolean("KEY_IS_WIDGET_LOGGED_IN", false) ?: false
        if ( isLoggedIn != isLogin ) {
            // 저장된 로그인 상태와 다르면 갱신한다
            LFShared.getInstance()?.setBoolean("KEY_IS_WIDGET_LOGGED_IN", LoginManager.isLoggedIn())
            if ( isLogin ) {
                // 로그인 상태가 되면, 월렛 위젯 갱신 예약 및 설치된 위젯이 있다면 갱신 시작한다
                setMonthlyWork(context)
                updateRouletteWidget(context)
            }
            else {
                // 로그아웃에 따른 데이터 초기화

                // 위젯 작업은 모두 중단한다
                cancelRepeatWork(context, WidgetUtils.TYPE_WIDGET_ROULETTE)
                // Cancels by tag, which matches the tag setRepeatWork gives each type's job.
                cancelRepeatWork(context, WidgetUtils.TYPE_WIDGET_MILEAGE)
                cancelMonthyWork(context)

                // 쉐어드 에 MILEAGE PushON 값 제거
                LFShared.getInstance()?.remove("KEY_WIDGET_MILEAGE_IS_PUSH_ON")
                // 두 종류 위젯 모두 갱신한다
                updateWidgets(context)
            }
        }

    }

    /**
     * Schedules one WidgetMonthlyWorker for 00:00 local time on the first day of the next month,
     * and does nothing when auto-login is off. Without force it also does nothing while the stored
     * flag says a job is set.
     */
    fun setMonthlyWork( context: Context, force: Boolean = false ) {

        // 오토로그인 상태가 아니면 예약하지 않는다
        if (!LoginManager.isAutoLogin()) {
            return
        }

        val isSet = LFShared.getInstance()?.getBoolean("KEY_WIDGET_MONTHLY_ALARM_SET", false) ?: false
        LogUtil.d(LOG_TAG, "[WidgetUtils] >>> setMonthlyWork / isSet = $isSet / force = $force")
        if ( !isSet || force ) {

            val thisCal = Calendar.getInstance()
            val thisTimeInMillis = thisCal.timeInMillis


            // 다음 달 1일 0시
            val cal = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()

            // The month is added before the day is set to 1, so day clamping does no harm: 31
            // January plus a month clamps to 28 February, and day 1 then gives 1 February.
            cal.add(Calendar.MONTH, 1)
            cal[Calendar.DATE] = 1
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0

        // After the steps above the target lies in the next month. This branch adds another month
        // only if the target is at or before now.
        if ( cal.timeInMillis <= System.currentTimeMillis() ) {
            cal.add(Calendar.MONTH, 1)
            }

            val targetTimeInMillis = cal.timeInMillis


            // Example: from 15 March 10:30 to 1 April 00:00 is 16 days and 13.5 hours, so the
            // delay is 1,431,000,000 ms.
            val diff = targetTimeInMillis - thisTimeInMillis



            val monthlyWork = OneTimeWorkRequestBuilder<WidgetMonthlyWorker>()
                .setInitialDelay(diff, TimeUnit.MILLISECONDS)
                .addTag("MONTHLY_WORK_NAME")
                .build()

            val workManager = WorkManager.getInstance(context.applicationContext)


            // REPLACE drops any queued job under the same name, so forced calls do not stack
            // monthly jobs. The flag is written only after the enqueue.
            workManager.enqueueUniqueWork("MONTHLY_WORK_NAME", ExistingWorkPolicy.REPLACE, monthlyWork)


            LogUtil.e(LOG_TAG, "[WidgetUtils] setMonthlyWork / ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(
                Date(cal.timeInMillis))}")

            LFShared.getInstance()?.setBoolean("KEY_WIDGET_MONTHLY_ALARM_SET", true)
        }
    }

    /**
     * Schedules the next one-shot refresh for one type. The delay is the logged-in or
     * not-logged-in period in hours from AppSettings, picked by isAutoLoginRequired. Mileage uses
     * WidgetRepeatMileageWorker, and every other type uses WidgetRepeatRouletteWorker.
     */
    fun setRepeatWork(context: Context, widgetType: String) {
        LogUtil.d(LOG_TAG, "[WidgetUtils] >>> setRepeatWork [$widgetType]")
        val now = Calendar.getInstance()
        val fromInMillis = now.timeInMillis
        val timeAmount = if (isAutoLoginRequired(widgetType)) {
            AppSettings.WIDGET_UPDATE_PERIOD_HOURS_LOGGED_IN
        } else {
            AppSettings.WIDGET_UPDATE_PERIOD_HOURS_NOT_LOGGED_IN
        }

        val target = Calendar.getInstance()
        target.timeInMillis = System.currentTimeMillis()
        target.add(Calendar.HOUR_OF_DAY, timeAmount)
        // With a positive period the target is already later than now. Only a period of zero or
        // less enters this branch, which adds the period once more. Example: a 3-hour period from
        // 09:00 gives 12:00, a delay of about 10,800,000 ms.
        val toInMillis = if (target.timeInMillis <= System.currentTimeMillis()) {
            target.add(Calendar.HOUR_OF_DAY, timeAmount)
            target.timeInMillis
        } else {
            target.timeInMillis
        }

        val diff = toInMillis - fromInMillis

        val repeatWork: OneTimeWorkRequest = if (widgetType == TYPE_WIDGET_MILEAGE) {
            OneTimeWorkRequestBuilder<WidgetRepeatMileageWorker>()
                .setInitialDelay(diff, TimeUnit.MILLISECONDS)
                .addTag(widgetType)
                .build()
        } else {
            OneTimeWorkRequestBuilder<WidgetRepeatRouletteWorker>()
                .setInitialDelay(diff, TimeUnit.MILLISECONDS)
                .addTag(widgetType)
                .build()
        }

        val workManager = WorkManager.getInstance(context.applicationContext)
        // The type string is the unique work name, so REPLACE swaps out a pending job of that
        // type. Each request runs once, so a later period needs another call to this method.
        workManager.enqueueUniqueWork(widgetType, ExistingWorkPolicy.REPLACE, repeatWork)

        LogUtil.e(LOG_TAG, "[WidgetUtils] setRepeatWork [$widgetType]/ ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(Date(target.timeInMillis))}")

    }

    /**
     * Does nothing when no mileage widget is placed.
     */
    fun updateMileageWidget(context: Context) {
        val appWidgetIds = getMileageWidgetIds(context)
        if (appWidgetIds.isNotEmpty()) {
            MileageWidgetProvider.updateWidget(context, AppWidgetManager.getInstance(context), appWidgetIds)
        }
    }

    fun updateRouletteWidget(context: Context) {
        val appWidgetIds = getRouletteWidgetIds(context)
        if ( appWidgetIds.isNotEmpty() ) {
            RouletteWidgetProvider.updateWidget(context, AppWidgetManager.getInstance(context), appWidgetIds )
        }
    }

    /**
     * Takes today's 00:00 and, for each type with placed widgets, calls the provider's
     * updateWidget with true only if the stored last-update time is before that midnight. A widget
     * already refreshed today is left as it is.
     */
    fun updateToZeroWidget(context: Context) {

        val rouletteIds = getRouletteWidgetIds(context)
        val mileageIds = getMileageWidgetIds(context)

        // 오늘 0시
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0


        if ( rouletteIds.isNotEmpty() ) {
            val isUpdatedThisDate = isUpdatedSince(cal.timeInMillis, TYPE_WIDGET_ROULETTE)
            if ( !isUpdatedThisDate ) {
                RouletteWidgetProvider.updateWidget(context, AppWidgetManager.getInstance(context), rouletteIds, true )
            }
        }
        if ( mileageIds.isNotEmpty() ) {
            val isUpdatedThisDate = isUpdatedSince(cal.timeInMillis, TYPE_WIDGET_MILEAGE)
            if (!isUpdatedThisDate) {
                MileageWidgetProvider.updateWidget(context, AppWidgetManager.getInstance(context), mileageIds, true )
            }
        }

        // && binds tighter than ||, so this reads as (auto-login and roulette placed) or mileage
        // placed. setMonthlyWork still returns early without auto-login, and force makes it
        // enqueue again.
        if ( LoginManager.isAutoLogin() && rouletteIds.isNotEmpty() || mileageIds.isNotEmpty() ) {
            setMonthlyWork(context, true)
        }

    }


    /**
     * Roulette redraws before mileage; each call skips its type when no such widget is placed.
     */
    fun updateWidgets(context: Context) {
        updateRouletteWidget(context)
        updateMileageWidget(context)
    }

}
