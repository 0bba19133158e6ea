/*
 * Checks push handling across the app and its push SDK: device registration after consent,
 * identity changes on login and logout, display and tapping of received pushes, and the permission
 * and agreement prompts. Firebase's role is played by a lazily built BelnoVexIntentService that
 * receives a token and then RemoteMessages directly. The advertising id comes from the
 * ShadowAdIdClient shadow, and what the SDK has stored is read back through its listener calls
 * with the sdk helper. setUp clears singletons left by earlier tests, so each test starts as a
 * fresh process would.
 */
package com.belleria.galridor.push

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.core.view.children
import com.belleria.galridor.R
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.belnovex.BelnoVexIntentService
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.network.model.res.Member
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.DeepLinkActivity
import com.belleria.galridor.view.activity.EventActivityAlias
import com.belleria.galridor.view.activity.IntroActivity
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.part.PushReceiveRequestView
import com.belnovex.android.BelnoVexManager
import com.belnovex.android.NetworkUtility
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** Play services' part: the device's advertising id. */
@Implements(value = AdvertisingIdClient::class, isInAndroidSdk = false)
class ShadowAdIdClient {
    companion object {
        @JvmStatic @Implementation
        fun getAdvertisingIdInfo(context: Context) = AdvertisingIdClient.Info("ad-id-1", false)
    }
}

/**
 * AdvertisingIdClient is not part of the Android SDK, so its package must be listed in
 * instrumentedPackages for the shadow to take effect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdIdClient::class], instrumentedPackages = ["com.google.android.gms.ads.identifier"])
class PushTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before fun setUp() {
        AppHarness.start()
        // statics of the push SDK stand-in and the app that outlive the last test
        BelnoVexManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Resetting the started-activity count to zero keeps this test's launches from being
        // counted on top of earlier tests' activities.
        GalriDorApplication::class.java.getDeclaredField("startedActivityCount").apply { isAccessible = true }.setInt(null, 0)
        MainActivity.instance = null
        LoginManager.instance = null
    }

    @After fun tearDown() = AppHarness.stop()

    /** Firebase's part: a new token, then messages handed to the app's FCM service. */
    private val service by lazy { Robolectric.buildService(BelnoVexIntentService::class.java).create().get().also { it.onNewToken("fcm-token-1") } }

    /**
     * Wraps key/value pairs as a RemoteMessage data payload and delivers it straight to the
     * service, creating the service and its token first if nothing has yet.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

    /**
     * Calls one SDK method with a listener that keeps the returned JSON. The call must complete
     * before it returns, or result stays null and the !! fails the test. onError is ignored, so an
     * SDK error fails the test the same way.
     */
    private fun sdk(call: (BelnoVexManager, NetworkUtility.ObjectListener) -> Unit): JSONObject {
        var result: JSONObject? = null
        call(BelnoVexManager.getInstance(app), object : NetworkUtility.ObjectListener {
            override fun onComplete(code: String?, message: String?, o: JSONObject?) { result = o }
            override fun onError(code: String?, message: String?) {}
        })
        return result!!
    }

    @Test fun firstLaunchConsentRegistersTheDevice() {
        // Touching service creates it and registers the FCM token before launch.
        service
        AppHarness.launchMain()
        val main = MainFragment.instance!!
        // Finishing the main page load lets the consent prompt be added to the main fragment's
        // parent view.
        AppHarness.finishPage(main.webView!!)
        var prompt: PushReceiveRequestView? = null
        // The settle condition assigns prompt as a side effect, so the view it finds is kept for
        // the click.
        assertTrue(AppHarness.settle { prompt = main.binding?.parentView?.children?.filterIsInstance<PushReceiveRequestView>()?.firstOrNull(); prompt != null })
        prompt!!.findViewById<View>(R.id.agreeButton).performClick()
        // device, push setting and advertising-id identity reach the push SDK
        assertTrue(AppHarness.settle { sdk { m, l -> m.getDeviceInfo(l) }.getString("identity") == "ad-id-1" })
        val device = sdk { m, l -> m.getDeviceInfo(l) }
        assertTrue(device.getString("idx").isNotEmpty())
        assertEquals("A", device.getString("activity"))
        assertEquals("A", device.getString("ad_activity"))
        assertTrue(PushUtil.isOnPushOfNotMember())
        // Consenting records that the prompt was handled, so SHOW_AGREE_PUSH_DIALOG reads false
        // instead of its default true, and the prompt has left the view tree.
        assertFalse(LFShared.getInstance()!!.getBoolean("SHOW_AGREE_PUSH_DIALOG", true))
        assertEquals(null, prompt!!.parent)
    }

    @Test fun laterLaunchAndLoginSyncTheDevice() {
        service
        // Consent is already given and the prompt turned off, so launch goes straight to syncing
        // the device; the longer 3000 ms wait covers that launch-time sync.
        LFShared.getInstance()!!.setBoolean("SHOW_AGREE_PUSH_DIALOG", false)
        PushUtil.setOnPushOfNotMember(true)
        AppHarness.launchMain()
        assertTrue(AppHarness.settle(3000) { sdk { m, l -> m.getDeviceInfo(l) }.getString("identity") == "ad-id-1" })
        assertEquals("A", sdk { m, l -> m.getDeviceInfo(l) }.getString("ad_activity"))
        // login makes the member the identity, logout the advertising id again
        val login = LoginManager.instance!!.apply { member = Member().apply { userId = "galri01" } }
        // setLogin(false) runs on a manager whose member was set directly, without any server
        // login.
        login.setLogin(false)
        assertTrue(AppHarness.settle { sdk { m, l -> m.getDeviceInfo(l) }.getString("identity") == "galri01" })
        login.logoutProcess()
        assertTrue(AppHarness.settle { sdk { m, l -> m.getDeviceInfo(l) }.getString("identity") == "ad-id-1" })
    }

    @Test fun fpPushIsKeptAndShownAndItsTapOpensThePage() {
        // the event icon of an earlier period is still on
        val pm = app.packageManager
        pm.setComponentEnabledSetting(ComponentName(app, EventActivityAlias::class.java), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0)
        pm.setComponentEnabledSetting(ComponentName(app, IntroActivity::class.java), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        val link = "https://shop.example/event?id=7&af=A1"
        receive("src" to "fp", "msgTag" to "9001", "time" to "2026-12-01 10:00:00", "title" to "세일", "message" to "오늘만", "weblink" to link)

        val n = notifications.getNotification(PushUtil.NOTIFICATION_ID)
        assertEquals("세일", n.extras.getString("android.title"))
        assertEquals("오늘만", n.extras.getString("android.text"))
        // The notification's PendingIntent is unwrapped to the intent it will start, which should
        // target DeepLinkActivity with the weblink as webViewUrl.
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(DeepLinkActivity::class.java.name, tap.component!!.className)
        assertEquals(link, tap.data!!.getQueryParameter("webViewUrl"))
        assertEquals("9001", LFShared.getInstance()!!.getString("KEY_PUSH_LAST_MSG_TAG"))
        // The SDK's own push list holds the message as its first entry.
        assertEquals("9001", sdk { m, l -> m.getPushList(l) }.getJSONArray("pushList").getJSONObject(0).getString("msgTag"))
        // outside the event period the launcher icon goes back to the intro's
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(ComponentName(app, EventActivityAlias::class.java)))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(ComponentName(app, IntroActivity::class.java)))

        Robolectric.buildActivity(DeepLinkActivity::class.java, tap).setup()
        // DeepLinkActivity passes the link on as appLink, and the push fields in a data bundle
        // whose keys carry a data. prefix.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(link, next.getStringExtra("appLink"))
        assertEquals("9001", next.getBundleExtra("data")!!.getString("data.msgTag"))

        // the last-push tag goes to the newest push: one of noon, then an older one
        receive("src" to "fp", "msgTag" to "9002", "time" to "2026-12-01 12:00:00", "title" to "정오", "message" to "m")
        // 9003 arrives last but carries the earlier time, so the stored tag stays 9002: the order
        // follows the push time, not arrival.
        receive("src" to "fp", "msgTag" to "9003", "time" to "2026-12-01 11:00:00", "title" to "11시", "message" to "m")
        assertEquals("9002", LFShared.getInstance()!!.getString("KEY_PUSH_LAST_MSG_TAG"))
    }

    @Test fun kioskAndOtherSourcesShowNothing() {
        receive("src" to "other", "msgTag" to "1", "title" to "t", "message" to "m")
        LFShared.getInstance()!!.setString("KIOSKYN", "Y")
        receive("src" to "fp", "msgTag" to "2", "title" to "t", "message" to "m")
        // Neither push is shown: the first because of its source, the second because KIOSKYN is Y.
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(null, LFShared.getInstance()!!.getString("KEY_PUSH_LAST_MSG_TAG"))
        // the kiosk drops the push before the SDK keeps it
        assertEquals(1, sdk { m, l -> m.getPushList(l) }.getJSONArray("pushList").length())
    }

    @Test fun pushPromptsAskForPermissionAndAgreement() {
        notifications.setNotificationsEnabled(false)
        val main = AppHarness.launchMain()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))

        val pushManager = PushManager.instance!!
        pushManager.showPopupForAllowPushForMember(main)
        // Cancelling the member prompt stores the next time to ask, and afterNo keeps that value.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        val afterNo = PushUtil.getTimeForAskAboutAllowReceivingPush()

        pushManager.showPopupForAllowPushForMember(main)
        val memberPopup = ShadowDialog.getLatestDialog()
        memberPopup.findViewById<View>(R.id.btn_confirm).performClick()
        // the agreement reaches the server, then the device's notification setting is asked for
        assertTrue(AppHarness.settle { ShadowDialog.getLatestDialog() !== memberPopup })
        assertEquals("Y", AppHarness.api.lastRequest("member/v1/apps/push/agreement").getAsJsonObject("body").get("appPushYn").asString)
        assertTrue(PushUtil.isRegisteredPush())
        // declining asks again in 7 days, agreeing in 1
        assertEquals(6L, Math.round((afterNo - PushUtil.getTimeForAskAboutAllowReceivingPush()) / 86_400_000.0))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming the second dialog opens the app's notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }
}
