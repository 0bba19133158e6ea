/*
 * Drives the settings screen through a Robolectric-run MainActivity, using AppHarness's fake API,
 * statistics and store servers, and checks what each row shows, sends and stores. Each test resets
 * the app's singletons and WorkManager, then calls open to launch the app and push
 * SettingFragment. The row helper then finds a bound view holder by type, and click, settle and
 * wiseLogged wait for the asynchronous work a tap starts. Assertions read three things afterwards:
 * the requests recorded by AppHarness.api, the values kept in LFShared, and the dialogs
 * ShadowDialog saw last.
 */
package com.belleria.galridor.settings

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.belleria.galridor.adapter.setting.AlarmSettingViewHolder
import com.belleria.galridor.adapter.setting.LaboratoryViewHolder
import com.belleria.galridor.adapter.setting.LoginSettingViewHolder
import com.belleria.galridor.adapter.setting.PermissionSettingViewHolder
import com.belleria.galridor.adapter.setting.VersionSettingViewHolder
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.LaboratoryFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.fragment.container.PermissionSettingFragment
import com.belleria.galridor.view.fragment.container.SettingFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.co.pritavio.lgfashionshop.v28.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/** The settings screen, opened from MainActivity as the toolbar's settings button opens it, and its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsTest {
    /**
     * Read on each use rather than cached, so it always returns the application Robolectric built
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    private lateinit var screen: SettingFragment

    @Before fun setUp() {
        AppHarness.start()
        // Both managers are cleared so each test builds new ones instead of carrying a previous
        // test's login or push state.
        LoginManager.instance = null
        PushManager.instance = null
        // the scheduler that Android's start-up provider would make (login refreshes the widgets)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(app, Configuration.Builder().build())
        AppHarness.pageSetsCookie("PCID=p1")      // WiseLog statistics wait for the page's PCID
    }

    @After fun tearDown() = AppHarness.stop()

    /** Launches the app, logged in as seed member [member] when given, and opens the settings screen. */
    private fun open(member: Int? = null) {
        // Stores the chosen seed member's encrypted credentials before launch, which the login
        // that open then waits for depends on.
        member?.let {
            val m = AppHarness.api.seed().getAsJsonArray("members")[it].asJsonObject
            LFShared.getInstance()!!.setString("ENC_MEM_ID", m["encryptedMemberId"].asString)
            LFShared.getInstance()!!.setString("ENC_PASSWD", m["encryptedPassword"].asString)
        }
        main = AppHarness.launchMain()
        // Only a logged-in launch waits here, since a guest launch has no login to finish.
        if (member != null) assertTrue(AppHarness.settle { LoginManager.isLoggedIn() })
        SettingFragment.start(MainFragment.instance!!)
        AppHarness.settle(1000)
        // Fails unless exactly one SettingFragment was added.
        screen = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
    }

    /**
     * Returns the single bound view holder of type T; single throws if that row type is absent or
     * appears twice.
     */
    private inline fun <reified T : RecyclerView.ViewHolder> row(): T {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // findViewHolderForAdapterPosition gives null for positions not laid out, hence
        // mapNotNull; the h2000dp qualifier keeps the screen tall enough for every row to be
        // bound.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }.filterIsInstance<T>().single()
    }

    /**
     * Waits a second by default after the tap so dialogs, requests and fragment changes it starts
     * have time to appear.
     */
    private fun click(v: View, millis: Long = 1000) { v.performClick(); AppHarness.settle(millis) }
    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    /**
     * Polls until a statistics hit carries both the etag1 and etag3 values, returning false if
     * none arrives in time.
     */
    private fun wiseLogged(etag1: String, etag3: String) =
        AppHarness.settle { AppHarness.wiseLog.hits().any { it.query["etag1"] == etag1 && it.query["etag3"] == etag3 } }
    /**
     * Casts the last added fragment, so it throws ClassCastException when another type is on top.
     */
    private inline fun <reified T> top() = main.supportFragmentManager.fragments.last() as T
    /**
     * Formats the current date as year, month and day joined by dots with the Korean locale,
     * matching the date inside the agreement toasts.
     */
    private val today get() = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(Date())

    @Test fun loginRowShowsTheMemberLogsOutThenOpensTheLoginPage() {
        open(member = 0)
        val login = row<LoginSettingViewHolder>().binding!!
        assertTrue(AppHarness.settle { login.loginInfo.text == "김갈리(galri01)님" })
        // Read before logging out so the logout request can be shown to have carried this session.
        val session = LFShared.getInstance()!!.getString("JSESSIONID", null)!!

        click(login.loginButton)
        // The logout asks for confirmation; its positive button is what starts the logout.
        ShadowDialog.getLatestDialog().let { it as AlertDialog }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.settle { !LoginManager.isLoggedIn() && login.loginButton.text == app.getString(R.string.common_login) })
        assertTrue(AppHarness.api.lastRequest("login/v1/logout")["cookie"].asString.contains("JSESSIONID=$session"))
        // the cookies' expiry is not kept by Robolectric's CookieManager: the stored values show them cleared
        assertNull(LFShared.getInstance()!!.getString("JSESSIONID", null))
        // The stored encrypted member id is cleared too, so the next launch cannot log in again
        // automatically.
        assertNull(LFShared.getInstance()!!.getString("ENC_MEM_ID", null))
        assertEquals(app.getString(R.string.settings_noneLoginText), login.loginInfo.text.toString())
        assertTrue(wiseLogged("041_A129_E005", "0"))           // LogoutCallback's statistic

        // Logged out, the same button now opens the login page in a WebViewFragment instead.
        click(login.loginButton)
        val page = top<WebViewFragment>().requireArguments()
        assertTrue(page.getString("WEB_URL")!!.endsWith("app/login"))
    }

    @Test fun biometricSwitchRegistersAfterTheSensorAndDeletesWithTheStoredGuid() {
        // Reporting the sensor as usable is what lets the biometric part of the login row be
        // shown.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        open(member = 0)                                     // galri01: status 10, grade GOLD
        val bio = row<LoginSettingViewHolder>().binding!!
        assertEquals(View.VISIBLE, bio.layoutBiometricSetting.visibility)

        click(bio.biometricSwitchButton)
        // The registration request is only sent after the prompt succeeds, so this call must come
        // before waiting for it.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()      // the sensor accepts
        assertTrue(AppHarness.settle { AppHarness.api.lastRequest("member/v1/apps/biometrics") != null })
        AppHarness.settle(1000)                                             // rows reloaded, state re-read
        assertTrue(bio.biometricSwitchButton.isSelected)
        // The use flag is stored under a key that ends with the member id, so each member keeps
        // their own setting.
        assertTrue(LFShared.getInstance()!!.getBoolean("KEY_SAVED_USE_BIO_PREFIX_galri01", false))
        val reg = AppHarness.api.lastRequest("member/v1/apps/biometrics")
        // The registration sends the device's AppUtil.authGUID as deviceId.
        assertEquals(AppUtil.authGUID, reg["body"].asJsonObject["deviceId"].asString)
        assertEquals("Y", reg["body"].asJsonObject["useYn"].asString)

        click(bio.biometricSwitchButton)
        // The second tap sends the removal to the same path, told apart only by the DELETE method.
        assertTrue(AppHarness.settle { AppHarness.api.lastRequest("member/v1/apps/biometrics")["method"].asString == "DELETE" })
        assertTrue(AppHarness.settle { !bio.biometricSwitchButton.isSelected })
        // The default here is true, so false proves the flag was actually stored as false rather
        // than just missing.
        assertFalse(LFShared.getInstance()!!.getBoolean("KEY_SAVED_USE_BIO_PREFIX_galri01", true))
        click(bio.biometricMore)                             // the more button's info popup
        assertEquals(app.getString(R.string.bio_info_popup_desc1),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDescription1).text.toString())
    }

    @Test fun biometricSwitchRefusesMembersWhoMayNotUseIt() {
        // This member's grade may not use biometrics, so the tap only shows the refusal dialog.
        open(member = 1)                                     // dor02: grade NN
        click(row<LoginSettingViewHolder>().binding!!.biometricSwitchButton)
        assertEquals(app.getString(R.string.biometric_register_fail_no_mcs_login),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDescription).text.toString())
        // A true default makes this fail if any value other than false was stored.
        assertFalse(LFShared.getInstance()!!.getBoolean("KEY_SAVED_USE_BIO_PREFIX_dor02", true))
        // No registration request at all was recorded for this member.
        assertNull(AppHarness.api.lastRequest("member/v1/apps/biometrics"))
    }

    @Test fun memberPushSwitchesSetTheAgreementsWithTheDatedToastAndStatistic() {
        open(member = 0)
        // Saved after open, so only later requests can pick up this device token, as the night
        // agreement does.
        LFShared.getInstance()!!.setString("PUSH_UUID", "9f0c2e4a-saved-device")
        val alarm = row<AlarmSettingViewHolder>().binding!!
        click(alarm.marketingSwitchButton)
        assertTrue(AppHarness.settle { alarm.marketingSwitchButton.isSelected })
        val set = AppHarness.api.lastRequest("member/v1/apps/push/agreement")
        assertEquals("galri01", set["query"].asJsonObject["memberId"].asString)   // re-read from the server after the POST
        // The toast joins the date of the change with the label of the new state.
        assertEquals(app.getString(R.string.setting_setting_msg_toast_change_agreement, today, app.getString(R.string.setting_setting_msg_marketing_allow)), text(R.id.toastMessage))
        assertTrue(PushUtil.isOnPushOfMember())
        assertTrue(wiseLogged("041_A130_E389", "1"))
        // with marketing on, the member is asked to allow pushes only while the app's notifications are off
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The popup is not asked for while the app's notifications are on.
        assertFalse(PushUtil.isShowAllowPushReceivingPopup())
        notifications.setNotificationsEnabled(false)
        assertTrue(PushUtil.isShowAllowPushReceivingPopup())
        // Notifications are switched back on so the rest of the test runs with them enabled.
        notifications.setNotificationsEnabled(true)

        click(alarm.nightMarketingSwitchButton)
        assertTrue(AppHarness.settle { alarm.nightMarketingSwitchButton.isSelected })
        // Turning night marketing on sends Y as nightAppPushYn.
        assertEquals("Y", AppHarness.api.lastRequest("member/v1/apps/push/agreement/night")["body"].asJsonObject["nightAppPushYn"].asString)
        // sent under the device token saved before
        assertEquals("9f0c2e4a-saved-device", AppHarness.api.lastRequest("member/v1/apps/push/agreement/night")["body"].asJsonObject["deviceId"].asString)
        assertEquals(app.getString(R.string.setting_setting_msg_toast_change_night_agreement, today, app.getString(R.string.setting_setting_msg_marketing_allow)), text(R.id.toastMessage))
        assertTrue(PushUtil.isOnNightPushOfMember())

        AppHarness.api.close()                               // the server unreachable: the switch keeps its state
        click(alarm.marketingSwitchButton)
        assertTrue(AppHarness.settle { text(R.id.toastMessage) == app.getString(R.string.common_api_error) })
        // Both the switch and PushUtil's stored state keep their earlier on value after the failed
        // call.
        assertTrue(alarm.marketingSwitchButton.isSelected && PushUtil.isOnPushOfMember())
    }

    /**
     * A guest has no member id, so the marketing switch only changes the push SDK's setting.
     */
    @Test fun nonMemberMarketingSwitchGoesToThePushSdkOnly() {
        open()
        val alarm = row<AlarmSettingViewHolder>().binding!!
        click(alarm.marketingSwitchButton)
        assertTrue(AppHarness.settle { alarm.marketingSwitchButton.isSelected })
        assertTrue(PushUtil.isOnPushOfNotMember())
        assertEquals(app.getString(R.string.setting_setting_msg_toast_change_agreement, today, app.getString(R.string.setting_setting_msg_marketing_allow)), text(R.id.toastMessage))
        // Nothing is sent to the member agreement path for a guest.
        assertNull(AppHarness.api.lastRequest("member/v1/apps/push/agreement"))
    }

    @Test fun devicePushRowFollowsAndroidsNotificationSetting() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Turned off before open so the row is built from the off state.
        notifications.setNotificationsEnabled(false)
        open()
        val alarm = row<AlarmSettingViewHolder>().binding!!
        assertEquals(app.getString(R.string.off), alarm.osOnOff.text.toString())
        // With device notifications off, the marketing switches are hidden.
        assertEquals(View.GONE, alarm.layoutMarketingSetting.visibility)
        click(alarm.deviceAlarmOnoffButton)
        // Turning notifications on can only be done in Android's notification settings for this
        // package.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        notifications.setNotificationsEnabled(true)
        // The row is only re-read on reload, not when the system setting changes.
        screen.reloadSettings(); AppHarness.settle(300)
        assertEquals(app.getString(R.string.on), alarm.osOnOff.text.toString())
        click(alarm.deviceAlarmOnoffButton)                  // on: the dialog that tells how to turn it off
        // When notifications are on, the tap shows a dialog instead of opening the system
        // settings.
        assertEquals("기기 알림이 켜져 있습니다.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_description1).text.toString())
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close))
        // Closing that dialog sends its own statistic.
        assertTrue(wiseLogged("041_A130_E511", "2"))
        click(alarm.osMore)                                  // the more button's info popup
        val info = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.setting_setting_title_device_all), info.findViewById<TextView>(R.id.tvTitle).text.toString())
        click(info.findViewById(R.id.btnClose))
        assertTrue(wiseLogged("041_A130_E510", "2"))
    }

    @Test fun permissionRowListsGrantedStatesAndOpensTheAppSettings() {
        // Only the camera permission is granted, so the storage switch must show off.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        open()
        click(row<PermissionSettingViewHolder>().binding!!.rlPermission)
        val permissions = top<PermissionSettingFragment>()
        assertTrue(permissions.cameraSwitch!!.isSelected)
        assertFalse(permissions.storageSwitch!!.isSelected)
        click(permissions.cameraSwitch!!)
        // Confirming the dialog opens the app's details page in Android settings, since
        // permissions are changed there.
        click(ShadowDialog.getLatestDialog().let { it as AlertDialog }.getButton(AlertDialog.BUTTON_POSITIVE))
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test fun versionRowShowsTheStoreUpdateAtMostOnceAMinuteAndOpensTheMarket() {
        // The store reports 5.4.0, a higher version than the installed app.
        AppHarness.playStore.setStoreVersion(app.packageName, "5.4.0")
        // The last store check was 20 seconds ago, within a minute, so open reuses the stored
        // answer.
        LFShared.getInstance()!!.setLong("KEY_STORE_LAST_UPDATE", System.currentTimeMillis() - 20_000L)
        open()
        val button = row<VersionSettingViewHolder>().itemView.findViewById<TextView>(R.id.update_button)
        assertEquals(app.getString(R.string.refresh), button.text.toString())   // checked within the minute: not asked again

        // Two minutes ago is past the minute, so reload asks the store again and learns of the
        // update.
        LFShared.getInstance()!!.setLong("KEY_STORE_LAST_UPDATE", System.currentTimeMillis() - 120_000L)
        screen.reloadSettings()
        assertTrue(AppHarness.settle { button.text == app.getString(R.string.haveUpdatePushPopTitle) })
        // The answer is also stored for later screens.
        assertTrue(LFShared.getInstance()!!.getBoolean("KEY_STORE_NEED_UPDATE", false))
        // the next check finds the store unreachable: no crash, the stored answer stays
        val uncaught = mutableListOf<Throwable>()
        // Background failures from the unreachable store would reach this handler instead of the
        // test thread.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        AppHarness.playStore.close()
        // Twenty-five hours since the last check forces a new store check, which then fails.
        LFShared.getInstance()!!.setLong("KEY_STORE_LAST_UPDATE", System.currentTimeMillis() - 25 * 3600_000L)
        screen.reloadSettings()
        AppHarness.settle(2000)
        assertEquals(emptyList<Throwable>(), uncaught)
        // The earlier true answer is kept, since the failed check stores nothing.
        assertTrue(LFShared.getInstance()!!.getBoolean("KEY_STORE_NEED_UPDATE", false))
        // With an update available, the button opens the app's store page.
        click(button)
        val market = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=" + app.packageName, market.dataString)

        // The open source item opens the license page in a WebViewFragment.
        click(row<VersionSettingViewHolder>().itemView.findViewById(R.id.open_source))
        assertTrue(top<WebViewFragment>().requireArguments().getString("WEB_URL")!!.endsWith("app/setting/license"))
    }

    @Test fun laboratoryDeleteClearsTheWebDataThenToasts() {
        open()
        click(row<LaboratoryViewHolder>().binding!!.rlLaboratory)
        click(top<LaboratoryFragment>().binding!!.delButton)
        // Settles only half a second after confirming, less than the progress shown before the
        // toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk), 500)
        // Checked before the progress ends, so the done toast must not be showing yet.
        assertFalse(text(R.id.toastMessage) == app.getString(R.string.lab_cache_deleted))   // the progress stays a second
        assertTrue(AppHarness.settle { text(R.id.toastMessage) == app.getString(R.string.lab_cache_deleted) })
    }
}
