/*
 * Collects app-wide helpers that read package, signing, advertising and notification state through
 * the application context, parse deep links, and switch the launcher entry between IntroActivity
 * and EventActivityAlias during an event period. The icon switch shares state across three calls.
 * checkEventIconPeriod sets the private period flag from the current time. setNeedChangeIcon
 * compares that flag with the alias's enabled state and stores the result in isNeedChangeIcon, and
 * setEventIcon applies the switch only when that result is true, so the calls must run in that
 * order. Most getters fall back to a default value when the application instance is missing.
 */
package com.belleria.galridor.library.common.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Debug
import android.webkit.CookieManager

import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.belleria.galridor.R
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.datamodel.EventIconPeriod
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.parseInt
import com.belleria.galridor.library.common.parseLong
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.secure.Base64
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.view.activity.EventActivityAlias
import com.belleria.galridor.view.activity.IntroActivity
import com.belleria.galridor.view.activity.MainActivity

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Application 정보 Util
 */

object AppUtil {

    /**
     * 앱 아이콘 시작 및 종료일 설정 값
     */
    private val eventIconPeriods: Array<EventIconPeriod>? = arrayOf(
        EventIconPeriod("202602061000", "202602130959")
    )

    /**
     * 앱 아이콘 설정 값 변경 여부
     */
    var isNeedChangeIcon = false

    /**
     * 현재 시각이 이벤트 기간(아이콘)에 부합하는지 여부
     */
    private var eventIconPeriodActive: Boolean = false

    /**
     * 현재 시각이 이벤트 아이콘 기간에 포함되는지 확인한다
     */
    fun checkEventIconPeriod() {

        val eventIconPeriod = eventIconPeriods

        // With a null period list the flag is cleared and no time check runs.
        if (eventIconPeriod == null) {
            eventIconPeriodActive = false
            return
        }

        // yyyyMMddHHmm 형식, 시작일과 종료일 포함
        val currentDate = SimpleDateFormat(
            "yyyyMMddHHmm",
            Locale.KOREA
        ).format(Date()).parseLong()

        try {
            var match = false
            for (period in eventIconPeriod) {
                val startDt = period.startDt.parseLong()
                val endDt = period.endDt.parseLong()
                // Both bounds are inclusive, and because yyyyMMddHHmm digits sort in time order,
                // comparing them as Long numbers compares the moments.
                if (startDt <= currentDate && currentDate <= endDt) {
                    match = true
                    break
                }
            }
            // The flag becomes true if any period matches; the loop stops at the first match.
            eventIconPeriodActive = match
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse error in any period leaves the flag false rather than keeping its earlier
            // value.
            eventIconPeriodActive = false
        }
    }

    /**
     * 현재 앱 버전의 정보를 비교한다
     * @param compareVersion
     * @return 현재 버전보다 입력 버전이 작은경우 -1, 같은경우 0, 큰경우 1을 반환한다
     */
    fun checkVersion(compareVersion: String?): Int {

        // Both the installed version name and the input must be non-empty, or the call throws
        // instead of returning.
        val appVersion = applicationVersionName

        if (compareVersion.isNotExist() || appVersion.isNotExist()) {
            throw IllegalAccessException("input param is null or empty.")
        }

        // Each side is split on dots and only the first three parts are compared as integers;
        // fewer parts raise an index error that the empty catch below swallows, leaving -1.
        val data = compareVersion!!.split(".")
        val check = appVersion.split(".")

        // -1 is the default, kept when the input is lower or when the comparison throws.
        var result = -1

        try {
            // Example: input 2.1.0 against app 2.0.5 has the same major part and a larger minor
            // part, so it yields 1; input 1.9.9 against 2.0.0 fails every branch and yields -1.
            if (data[0].parseInt() == check[0].parseInt() && data[1].parseInt() == check[1].parseInt() && data[2].parseInt() == check[2].parseInt()) {
                result = 0
            } else if (data[0].parseInt() > check[0].parseInt() || (data[0].parseInt() == check[0].parseInt() && data[1].parseInt() > check[1].parseInt())
                || (data[0].parseInt() == check[0].parseInt() && data[1].parseInt() == check[1].parseInt() && data[2].parseInt() > check[2].parseInt())
            ) {
                result = 1
            }
        } catch (e: Exception) { }

        return result
    }

    /**
     * @return 광고 아이디 (Advertising ID)
     */
    val advertisingId: String?
        get() {
            // Null is returned when there is no application instance or when the lookup throws.
            var successor: String? = null
            val application = GalriDorApplication.instance?.applicationContext
            if (application != null) {
                try {
                    // Called on the main thread, getAdvertisingIdInfo throws, which the catch
                    // turns into a null result.
                    val advertising = AdvertisingIdClient.getAdvertisingIdInfo(application)
                    successor = advertising.id
                } catch (e: Exception) {
                }
            }
            return successor
        }

    /**
     * @return 앱 서명 정보
     */
    fun getAppSignatures(): Array<Signature>? {

        // There is no exception handling here, so a failed package lookup propagates to the
        // caller; hashKey catches it.
        val application = GalriDorApplication.instance?.applicationContext

        var signatures: Array<Signature>? = null

        if (application != null) {
            // From Android P on, signingInfo is used: with several signers the current APK signers
            // are returned, otherwise the signing certificate history, which is null when
            // signingInfo is null.
            if (DeviceUtil.isOverP()) {
                val info = application.packageManager
                    .getPackageInfo(application.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                signatures = if (info.signingInfo != null && info.signingInfo!!.hasMultipleSigners()) {
                    info.signingInfo!!.apkContentsSigners
                } else {
                    info.signingInfo?.signingCertificateHistory
                }
            } else {
                // Older versions use the legacy signatures field.
                val info = application.packageManager
                    .getPackageInfo(application.packageName, PackageManager.GET_SIGNATURES)
                signatures = info.signatures
            }
        }

        return signatures
    }

    /**
     * @return 앱 명
     */
    val applicationName: String
        get() {
            var name = ""
            val application = GalriDorApplication.instance?.applicationContext
            if (application != null) {
                val pm = application.packageManager
                val ai = application.applicationInfo
                name = ai.loadLabel(pm).toString()
            }
            return name
        }

    /**
     * @return 현재 app 버전 (ex. 2.0.0)
     */
    val applicationVersionName: String
        get() {
            // The 1.0.0 fallback applies only without an application instance; an installed
            // package with no version name yields an empty string, which checkVersion then
            // rejects.
            var versionName = "1.0.0"
            val context = GalriDorApplication.instance?.applicationContext
            if (context != null) {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionName = pInfo.versionName ?: ""
            }
            return versionName
        }

    /**
     * @return 인증 고유 번호
     */
    val authGUID: String
        get() {
            // The GUID is created once and stored under KEY_AUTH_GUID, so later calls return the
            // same value as long as the stored entry remains.
            var value = LFShared.getInstance()?.getString("KEY_AUTH_GUID", null)

            if (value.isNotExist()) {
                value = UUID.randomUUID().toString()
                LFShared.getInstance()?.setString("KEY_AUTH_GUID", value)
            }

            return value!!
        }

    /**
     * SHA256 기반 Hash 키
     */
    val hashKey: String
        get() {
            // An empty string results when there are no signatures or when the lookup or digest
            // throws.
            var result = ""
            try {
                val signatures = getAppSignatures()
                if (signatures != null && signatures.isNotEmpty()) {
                    val md = MessageDigest.getInstance("SHA-256")
                    // Only the first signature is hashed, giving a 32-byte SHA-256 digest before
                    // Base64 encoding.
                    md.update(signatures[0].toByteArray())
                    result = Base64.encodeToString(md.digest(), true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

    /**
     * EventActivityAlias 활성화 여부에 부합하는 인트로 액티비티 intent를 반환한다
     * @param context
     * @return 인트로 액티비티 intent
     */
    fun getIntroActivityIntent(context: Context): Intent {
        // A component never set explicitly reports COMPONENT_ENABLED_STATE_DEFAULT, which is not
        // ENABLED, so IntroActivity is chosen in that case.
        val iconNewPackage = context.packageManager
            .getComponentEnabledSetting(ComponentName(context, EventActivityAlias::class.java))
        return if (iconNewPackage == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            Intent(context, EventActivityAlias::class.java)
        } else {
            Intent(context, IntroActivity::class.java)
        }
    }

    /**
     * deepLink 파라미터를 파싱한다
     * @param uri
     * @return arrayOf(targetPageType, targetPageParameter, webViewUrl)
     */
    fun getGalriDorDeepLinkParameterParsing(uri: Uri?): Array<Any?>? {
        // Null is returned for a null uri or when any step throws, for example when
        // targetPageParameter is not valid JSON.
        var result: Array<Any?>? = null

        if (uri == null) {
            return result
        }

        try {
            val targetPageType = uri.getQueryParameter("targetPageType")
            val targetPageParameter = uri.getQueryParameter("targetPageParameter")
            var parameter: HashMap<String, Any> = HashMap()
            if (targetPageParameter.isExist()) {
                val gson = Gson()
                // Passing parameter.javaClass makes Gson build a HashMap from the JSON object;
                // without that query parameter the map stays empty.
                parameter = gson.fromJson(targetPageParameter, parameter.javaClass)
            }
            val webViewUrl = uri.getQueryParameter("webViewUrl")

            // The number comes from targetPageType with 0 as the parseInt default, and a missing
            // or unknown type maps to WEB_VIEW.
            val type = TargetPageManager.getTargetPageType(targetPageType.parseInt(0)) ?: TargetPageManager.TargetPageType.WEB_VIEW

            // Callers read the array by position: index 0 is the page type, 1 is the parameter
            // map, and 2 is the possibly null webViewUrl.
            result = arrayOf(type, parameter, webViewUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * @return push 시 설정 되는 icon_id
     */
    val pushIconId: Int
        get() {
            // yyyyMMddHHmm 형식, 시작일과 종료일 포함
            val period = arrayOf(
                // 시작일, 종료일
                EventIconPeriod("202602061000", "202602130959")
            )

            // This getter keeps its own period list and reads neither eventIconPeriods nor the
            // period flag, so the push icon and launcher icon only agree while both lists hold the
            // same periods.
            val currentDate = SimpleDateFormat(
                "yyyyMMddHHmm",
                Locale.KOREA
            ).format(Date()).parseLong()

            try {
                for (i in period.indices) {
                    val startDt = period[i].startDt.parseLong()
                    val endDt = period[i].endDt.parseLong()
                    if (startDt <= currentDate && currentDate <= endDt) {
                        // Returns on the first matching period, using the same inclusive bounds as
                        // checkEventIconPeriod.
                        return R.mipmap.ic_icon_event
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Outside every period, or after a parse error, the default icon is used.
            return R.drawable.icon
        }

    /**
     * 디버깅 모드 사용 중인지 여부
     */
    val isDebuggerPresent: Boolean
        get() {
            // Packages whose name contains .dev always report false; otherwise the result is
            // whether a debugger is attached at this moment.
            val packageName = GalriDorApplication.instance?.packageName
            return if (packageName != null && packageName.contains(".dev")) {
                false
            } else Debug.isDebuggerConnected()
        }

    /**
     * 알림 설정 여부
     */
    val isEnableNotification: Boolean
        get() {
            // Defaults to true when no application instance is available.
            var enable = true
            val context = GalriDorApplication.instance?.applicationContext
            if (context != null) {
                if (DeviceUtil.isOverO()) {
                    val mgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationChannel: NotificationChannel? = mgr.getNotificationChannel(context.getString(R.string.default_channel))
                    // On O and later, the app-wide switch or the default channel set to IMPORTANCE_NONE
                    // counts as disabled. A missing channel still reports enabled.
                    if (!mgr.areNotificationsEnabled() || notificationChannel != null && notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                        enable = false
                    }
                } else {
                    // Before O there are no channels, so only the app-wide setting is checked.
                    enable = NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
            }
            return enable
        }

    /**
     * 메인 액티비티가 실행되어 있는지 확인한다
     * @param context
     */
    fun isRunningProcess(context: Context?):Boolean {
        if (context == null) {
            return false
        }
        // The context is only null-checked; the answer comes from MainActivity's static instance,
        // which must exist and not be destroyed.
        if (MainActivity.getInstance() == null || MainActivity.getInstance()!!.isDestroyed) {
            return false
        }
        return true
    }

    /**
     * 쿠키 항목 중 스크롤 위치 정보를 삭제한다
     */
    fun clearWebViewScrollMemory() {
        // Deletes every cookie whose name begins with WINDOWING_SCROLL_KEY.
        val cookies = CookieUtil.getCookies(CookieUtil.getWebCookie())
        for (key in cookies.keys) {
            if (key.startsWith("WINDOWING_SCROLL_KEY")) {
                CookieUtil.deleteCookie(key, false)
            }
        }
        // flush writes the cookie store to persistent storage so the deletions outlast the
        // process.
        CookieManager.getInstance().flush()
    }

    /**
     * androidMainfest.xml에서 사용되는 액티비티 별칭 중 활성화 작업을 진행한다
     * @param context
     */
    fun setEventIcon(context: Context) {
        // Does nothing unless setNeedChangeIcon has set the flag in this process.
        if (!isNeedChangeIcon) {
            return
        }
        // Exactly one of IntroActivity and EventActivityAlias ends up enabled.
        // DONT_KILL_APP keeps the running process alive across the switch.
        val iconNew = if (eventIconPeriodActive) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        // During an active period the alias gets ENABLED and IntroActivity gets DISABLED; outside
        // it the two states are swapped.
        val iconOriginal = if (iconNew == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) PackageManager.COMPONENT_ENABLED_STATE_DISABLED else PackageManager.COMPONENT_ENABLED_STATE_ENABLED

        context.packageManager
            .setComponentEnabledSetting(ComponentName(context, IntroActivity::class.java), iconOriginal, PackageManager.DONT_KILL_APP)
        context.packageManager
            .setComponentEnabledSetting(ComponentName(context, EventActivityAlias::class.java), iconNew, PackageManager.DONT_KILL_APP)
    }

    /**
     * 이벤트 아이콘으로 설정된 기간을 설정한다
     * @param periodItems
     */
    fun setEventIconPeriod(periodItems: Array<EventIconPeriod>?) {
        // A null or empty array clears the stored value; otherwise the periods are saved as JSON
        // under KEY_EVENT_ICON_PERIOD.
        if (periodItems != null && periodItems.isNotEmpty()) {
            val gson = Gson()
            val json = gson.toJson(periodItems)
            LFShared.getInstance()?.setString("KEY_EVENT_ICON_PERIOD", json)
        } else {
            LFShared.getInstance()?.setString("KEY_EVENT_ICON_PERIOD", null)
        }
    }

    /**
     * 인트로 액티비티 아이콘 별칭 값 변경 유무를 판단한다
     * 이벤트 별칭의 활성화 여부와 이벤트 기간 부합 여부가 다르면 아이콘 변경이 필요하다
     * @param context
     */
    fun setNeedChangeIcon(context: Context) {
        val iconNewPackage = context.packageManager
            .getComponentEnabledSetting(ComponentName(context, EventActivityAlias::class.java))
        // Example: an enabled alias while no period is active gives true, as does an alias in the
        // default state during a period; matching states give false. This must run after
        // checkEventIconPeriod so the flag reflects the current time.
        isNeedChangeIcon = (iconNewPackage == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) != eventIconPeriodActive
    }
}
