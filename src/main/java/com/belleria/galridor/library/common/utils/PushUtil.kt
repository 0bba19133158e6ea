/*
 * Collects push-notification helpers that keep their state in LFShared preferences: marketing
 * opt-in flags chosen by login state, the last received push time and tag behind the new-alarm
 * badge, per-user deletion records, and the next time the allow-push popup may appear. Badge state
 * moves through savePushLastReceived, which stores a tag and posts PushAlarmEvent(true),
 * checkPushNewBadge, which reads it, and checkReadLastPush, which clears it and posts
 * PushAlarmEvent(false). isShowAllowPushReceivingPopup combines the key, opt-in and timing checks
 * below. Device checks, the settings shortcut, the mileage request and click analytics call
 * Android or the network directly.
 */
package com.belleria.galridor.library.common.utils

import app.action.NotificationStats
import app.galridor.handlers.ResponseDispatcher

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.belleria.galridor.R
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.parseInt
import com.belleria.galridor.library.common.parseLong
import com.belleria.galridor.library.eventbus.PushAlarmEvent
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.network.model.req.ReqPushMileage
import com.belleria.galridor.network.repository.Repository
import com.belleria.galridor.view.activity.BaseActivity
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.permission.PermissionUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

object PushUtil {

    const val IS_SUPPORTED_DEEPLINK = false
    
    /**
     * Only this id is removed by cancel; notifications posted under other ids stay.
     */
    const val NOTIFICATION_ID = 2438256

    // 1개월
    const val ONE_MONTH = 30 * 24 * 60 * 60 * 1000L

    /**
     * On devices where DeviceUtil.isOverTiramisu() holds and the activity is alive, the
     * POST_NOTIFICATIONS request is shown only if notifications are off, and the checked flag is
     * saved either way, so later calls do nothing even if the user declined.
     */
    fun checkAlarmPermission(activity: Activity?) {
        activity ?: return
        if (!isAliveActivity(activity)) return
        if (!DeviceUtil.isOverTiramisu()) return

        if (LFShared.getInstance()?.getBoolean("KEY_NOTIFICATION_PERMISSION_CHECKED", false) != true) {
            val im = NotificationManagerCompat.from(activity)
            if (!im.areNotificationsEnabled()) {
                val p = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                PermissionUtil.showPermission(activity, p, null)
            }
            LFShared.getInstance()?.setBoolean("KEY_NOTIFICATION_PERMISSION_CHECKED", true)
        }
    }

    /**
     * The stored tag is cleared only when it matches msgTag, yet PushAlarmEvent(false) is posted
     * in every case, so listeners hear the alarm was read even for an older push.
     */
    fun checkReadLastPush(msgTag: String) {
        if (msgTag == LFShared.getInstance()?.getString("KEY_PUSH_LAST_MSG_TAG", null)) {
            LFShared.getInstance()?.setString("KEY_PUSH_LAST_MSG_TAG", null)
        }
        EventBus.getDefault().post(PushAlarmEvent(false))
    }

    fun cancel(context: Context?) {
        context ?: return
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * 14일이 지난 날짜의 푸시 삭제 정보를 정리한다.
     */
    fun clearExpiredDelInfo() {
        try {
            // The cutoff is today minus 14 days as a yyyyMMdd integer, so numeric comparison of
            // keys follows calendar order.
            val calendar = Calendar.getInstance(Locale.KOREA)
            calendar.add(Calendar.DATE, -14)
            val expiredDate = SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Date(calendar.timeInMillis)).parseInt(0)

            // Records are kept per user under a key ending in the logged-in user id, as a JSON
            // object whose keys are yyyyMMdd dates.
            val savedDelInfo = LFShared.getInstance()?.getString("KEY_PUSH_DEL_LIST_${LoginManager.getInstance()?.member?.userId}", "{}") ?: "{}"
            val delInfo = Gson().fromJson(savedDelInfo, HashMap<String, Any>().javaClass)
            // Keys are copied to a list first so entries can be removed while looping; a key that
            // does not parse becomes 0 and is therefore removed.
            for (date in delInfo.keys.toList()) {
                if (date.parseInt(0) < expiredDate) {
                    LogUtil.d("AlarmDelete", "date $date was deleted by expired.")
                    delInfo.remove(date)
                }
            }

            LFShared.getInstance()?.setString("KEY_PUSH_DEL_LIST_${LoginManager.getInstance()?.member?.userId}", Gson().toJson(delInfo))
        } catch (e: Exception) {
            // Any failure in formatting, parsing or saving resets this user's record to an empty
            // JSON object.
            LFShared.getInstance()?.setString("KEY_PUSH_DEL_LIST_${LoginManager.getInstance()?.member?.userId}", "{}")
        }
    }

    /**
     * True while a last-message tag is stored, that is between savePushLastReceived and a matching
     * checkReadLastPush.
     */
    val checkPushNewBadge: Boolean
        get() = LFShared.getInstance()?.getString("KEY_PUSH_LAST_MSG_TAG", null) != null

    /**
     * Only the exact amounts 500 and 1000 have their own strings; any other value gets the generic
     * one, and with no context a fixed literal is returned.
     */
    fun getPushMessage(context: Context?, point: Int): String {
        context ?: return "매일 PUSH로 적립해보세요!"
        return when (point) {
            500 -> context.getString(R.string.point_push_message_500)
            1000 -> context.getString(R.string.point_push_message_1000)
            else -> context.getString(R.string.point_push_message)
        }
    }

    /**
     * 푸시 공지 팝업 재노출 목표 시간. 저장된 값이 없으면 0 을 리턴한다.
     */
    fun getTimeForAskAboutAllowReceivingPush(): Long {
        return LFShared.getInstance()?.getLong("KEY_TIME_ABOUT_ASK_ALLOW_RECEIVING_PUSH", 0L) ?: 0L
    }

    /**
     * Checks only whether the member or non-member marketing key has ever been written, not its
     * value, so a stored false still counts as initialized.
     */
    fun isAlreadyInitializedPushKey(): Boolean {
        return if (LoginManager.isLoggedIn()) {
            LFShared.getInstance()?.contains("PMS_MARKETING_SETTING_VAL") ?: false
        } else {
            LFShared.getInstance()?.contains("LOCAL_MARKETING_SETTING_VAL") ?: false
        }
    }

    /**
     * isRegisteredPush defaults to true, so until setRegisteredPush is called the result depends
     * only on the marketing flag for the current login state.
     */
    fun isAvailableReceiveMarketingPush(): Boolean {
        return if (LoginManager.isLoggedIn()) {
            isRegisteredPush() && isOnPushOfMember()
        } else {
            isRegisteredPush() && isOnPushOfNotMember()
        }
    }

    /**
     * Where DeviceUtil.isOverO() holds, the app-wide switch must be on and the default FCM channel
     * must not be IMPORTANCE_NONE; a channel not yet created gives null, which differs from
     * IMPORTANCE_NONE, so it counts as enabled.
     */
    fun isEnableNotificationOnDevice(context: Context?): Boolean {
        context ?: return false
        if (DeviceUtil.isOverO()) {
            val nManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!nManager.areNotificationsEnabled()) return false
            val channel = nManager.getNotificationChannel(context.getString(R.string.channel_fcm_noti_default))
            return channel?.importance != NotificationManager.IMPORTANCE_NONE
        }

        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun isOnNightPushOfMember(): Boolean {
        return LFShared.getInstance()?.getBoolean("PMS_NIGHT_MARKETING_SETTING_VAL", false) ?: false
    }

    fun setOnNightPushOfMember(value: Boolean) {
        LFShared.getInstance()?.setBoolean("PMS_NIGHT_MARKETING_SETTING_VAL", value)
    }

    fun isOnPushOfMember(): Boolean {
        return LFShared.getInstance()?.getBoolean("PMS_MARKETING_SETTING_VAL", false) ?: false
    }

    fun setOnPushOfMember(value: Boolean) {
        LFShared.getInstance()?.setBoolean("PMS_MARKETING_SETTING_VAL", value)
    }

    fun isOnPushOfNotMember(): Boolean {
        return LFShared.getInstance()?.getBoolean("LOCAL_MARKETING_SETTING_VAL", false) ?: false
    }

    fun setOnPushOfNotMember(value: Boolean) {
        LFShared.getInstance()?.setBoolean("LOCAL_MARKETING_SETTING_VAL", value)
    }

    /**
     * Reads only the marketing flag for the current login state, unlike
     * isAvailableReceiveMarketingPush, which also needs isRegisteredPush.
     */
    fun isOnReceivePush(): Boolean {
        return if (LoginManager.isLoggedIn()) {
            isOnPushOfMember()
        } else {
            isOnPushOfNotMember()
        }
    }

    /**
     * 푸시 설정을 1개월 이상 변경하지 않은 경우 true 를 반환.
     */
    fun isPastMonthFromPushSetting(): Boolean {
        // The stored value is epoch milliseconds as a string and ONE_MONTH is 30 days,
        // 2,592,000,000 ms; a missing value counts as past, and an unparseable one becomes -1, so
        // the check is true for any current clock.
        val lastModifiedDate = LFShared.getInstance()?.getString("KEY_TIME_PUSH_RECEIVE", "")

        if (lastModifiedDate.isNotExist()) return true

        val lastModifiedTime = lastModifiedDate.parseLong(-1L)
        return lastModifiedTime + ONE_MONTH < System.currentTimeMillis()
    }

    /**
     * Defaults to true when nothing is stored or LFShared is unavailable.
     */
    fun isRegisteredPush(): Boolean = LFShared.getInstance()?.getBoolean("PMS_NOTIF_CONFIG_VAL", true) ?: true

    fun setRegisteredPush(value: Boolean) {
        LFShared.getInstance()?.setBoolean("PMS_NOTIF_CONFIG_VAL", value)
    }

    /**
     * All four must hold: logged in, member key present, marketing consent missing or device
     * notifications off, and the deferral time passed.
     */
    fun isShowAllowPushReceivingPopup(): Boolean {
        return LoginManager.isLoggedIn()
                && isAlreadyInitializedPushKey()
                && (!isAvailableReceiveMarketingPush() || !AppUtil.isEnableNotification)
                && isShowTimeForAskAllowPushPopup()
    }

    /**
     * With no stored target the target is 0, so the popup time has always arrived.
     */
    fun isShowTimeForAskAllowPushPopup(): Boolean = System.currentTimeMillis() > getTimeForAskAboutAllowReceivingPush()

    fun moveToNotificationPageOfSettings(context: Context?) {
        context ?: return

        val intent = Intent()
        // Newer versions take the public action and EXTRA_APP_PACKAGE; older ones get the same
        // action as a literal string plus app_package and app_uid extras.
        if (DeviceUtil.isOverO()) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        context.startActivity(intent)
    }

    fun requestPushMileage(activity: BaseActivity?, afCode: String?, pushId: String?, pushDate: String?, callback: (() -> Unit)? = null) {
        // Nothing is sent unless afCode, pushId and pushDate are all present; pushId goes out as
        // an integer, a non-numeric id becoming 0.
        if (afCode.isNotExist() || pushId.isNotExist() || pushDate.isNotExist()) return

        val req = ReqPushMileage().apply {
            this.afCode = afCode
            this.pushId = pushId.parseInt(0)
            this.pushDt = pushDate
        }
        // The activity's lifecycleScope is passed as the scope, or null when no activity is given.
        Repository.send(Repository.API.PUSH_MILEAGE, req, {
            // Skipped when the activity is null or no longer alive when the response arrives;
            // otherwise the callback runs and the mileage toast and widget refresh follow.
            if (activity != null && isAliveActivity(activity)) ResponseDispatcher(3, callback, activity)(it)
        }, activity?.lifecycleScope)
    }

    fun savePushLastReceived(time: String?, msgTag: String) {
        LogUtil.i("BelnoVex", "savePushLastReceived() : time = $time / msgTag = $msgTag")
        
        // A missing time stops before anything is read or written.
        if (time.isNotExist()) return

        val savedTime = LFShared.getInstance()?.getString("KEY_PUSH_RECEIVE_TIME", "") ?: ""
        LogUtil.i("BelnoVex", "savePushLastReceived() : savedTime = $savedTime")
        
        try {
            // Only a strictly newer saved time blocks the save: saved 200 and incoming 100
            // returns, while incoming 200 or 300 overwrites time and tag; a parse failure on
            // either value is swallowed and the save goes ahead.
            if (savedTime.isExist() && savedTime.parseLong() > time.parseLong()) return
        } catch (e: Exception) {
        }
        
        LogUtil.i("BelnoVex", "savePushLastReceived() : SAVE!! time = $time / msgTag = $msgTag")
        // Time and tag are written together, then PushAlarmEvent(true) tells listeners a new alarm
        // exists, which checkPushNewBadge then reports.
        LFShared.getInstance()?.setString("KEY_PUSH_RECEIVE_TIME", time)
        LFShared.getInstance()?.setString("KEY_PUSH_LAST_MSG_TAG", msgTag)
        EventBus.getDefault().post(PushAlarmEvent(true))
    }

    fun sendAnalyticsPushClick(appLink: String?, activity: MainActivity?) {
        // A fresh IO scope is made per call, so the work is not tied to the activity's lifecycle
        // and keeps running after it finishes.
        CoroutineScope(Dispatchers.IO).launch { NotificationStats(appLink, activity).run() }
    }

    /**
     * 푸시 공지 팝업 재노출 목표 시간 갱신. 현재 시간에 addDateOnNow 일을 더한 시간이다.
     */
    fun updateTimeForAskAboutAllowReceivingPushFromNow(addDateOnNow: Long) {
        // addDateOnNow counts days: 7 gives now plus 604,800,000 ms, read back by
        // getTimeForAskAboutAllowReceivingPush.
        val time = System.currentTimeMillis() + addDateOnNow * 24 * 60 * 60 * 1000L

        LFShared.getInstance()?.setLong("KEY_TIME_ABOUT_ASK_ALLOW_RECEIVING_PUSH", time)
    }
}
