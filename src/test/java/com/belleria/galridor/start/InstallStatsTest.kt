/*
 * Checks the statistics the app sends to its WiseLog service after launch: install, update,
 * install referrer and deeplink events. Each test starts AppHarness with a page that sets a PCID
 * cookie, and home launches MainActivity and finishes its page load, which is when these
 * statistics go out. Stored flags in LFShared decide whether install or update is sent again, and
 * the tests launch twice to prove each goes out only once. The referrer test feeds
 * TrackingReceiver the Play install broadcast directly and follows its values into later
 * statistics.
 */
package com.belleria.galridor.start

import android.content.Intent
import android.webkit.CookieManager
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.TrackingReceiver
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.network.service.LFWiseLogService
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.fragment.container.MainFragment
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Install, update and execute statistics (MainInitTask after page and intro) and the install referrer. */
@RunWith(RobolectricTestRunner::class)
class InstallStatsTest {
    /**
     * A getter, so every read uses the LFShared instance of the running test.
     */
    private val shared get() = LFShared.getInstance()!!

    /**
     * Each test starts with a page that sets the PCID cookie, which the statistics wait for.
     */
    @Before fun start() { AppHarness.start(); AppHarness.pageSetsCookie("PCID=pc-1") }
    @After fun stop() = AppHarness.stop()

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    /**
     * Keeps only the statistics hits whose eventType query value equals type.
     */
    private fun hits(type: String) = AppHarness.wiseLog.hits().filter { it.query["eventType"] == type }

    private fun home() {
        AppHarness.launchMain()
        // Finishing the page load is what sets off the launch statistics.
        AppHarness.finishPage(MainFragment.instance!!.webView!!)
    }

    @Test fun firstRunSendsInstallOnce() {
        home()
        assertTrue(AppHarness.settle { shared.getBoolean("KEY_SEND_INSTALL_WISELOG", false) })
        // The install hit carries the app's version as contentId.
        assertEquals(listOf("5.3.0"), hits("install").map { it.query["contentId"] })
        assertFalse(shared.getBoolean("KEY_SEND_FAIL_INSTALL_WISELOG", false))
        home()
        AppHarness.settle(2000)
        // A second launch adds neither another install nor an update.
        assertEquals(1, hits("install").size)
        assertTrue(hits("update").isEmpty())
    }

    @Test fun installWaitsForThePcidThatThePageSetsLater() {
        // Cleared first so the page gives no PCID until the test sets it.
        CookieManager.getInstance().removeAllCookies(null)
        home()
        AppHarness.settle(1500)
        // Without a PCID, no install is sent even after waiting.
        assertTrue(hits("install").isEmpty())
        AppHarness.pageSetsCookie("PCID=pc-1")
        assertTrue(AppHarness.settle { hits("install").isNotEmpty() })
    }

    @Test fun failedInstallIsRecordedAndSentNextRun() {
        LFWiseLogService.baseUrl = AppHarness.api.url()                  // answers 404 to statistics
        home()
        // The failure is stored so the next run sends the install again.
        assertTrue(AppHarness.settle(5000) { shared.getBoolean("KEY_SEND_FAIL_INSTALL_WISELOG", false) })
        assertFalse(shared.getBoolean("KEY_SEND_INSTALL_WISELOG", false))
        LFWiseLogService.baseUrl = AppHarness.wiseLog.url()
        home()
        assertTrue(AppHarness.settle { shared.getBoolean("KEY_SEND_INSTALL_WISELOG", false) })
        // Only the successful second attempt reached the statistics server.
        assertEquals(1, hits("install").size)
    }

    @Test fun versionChangeSendsUpdateOnce() {
        // Marks install as already sent, so only the update path is left to run.
        shared.setBoolean("KEY_SEND_INSTALL_WISELOG", true)
        shared.setBoolean("KEY_COLD_START_POPUP_IS_SHOWED", true)
        shared.setString("KEY_SEND_UPDATE_VERSION_WISELOG", "5.2.1")
        home()
        assertTrue(AppHarness.settle { shared.getString("KEY_SEND_UPDATE_VERSION_WISELOG") == "5.3.0" })
        val update = hits("update").single()
        assertEquals("5.3.0", update.query["contentId"])
        // The update carries the new version as contentId and the earlier one as contentSubId.
        assertEquals("5.2.1", update.query["contentSubId"])
        home()
        AppHarness.settle(2000)
        assertEquals(1, hits("update").size)
    }

    @Test fun storedPcidTurnsCrashReportsOnForThatUser() {
        shared.setString("PCID", "pc-1")
        home()
        val crashlytics = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.firebase.crashlytics", 0)
        // Polls Crashlytics' own preferences file for the collection flag the app turns on.
        assertTrue(AppHarness.settle(3000) { crashlytics.getBoolean("firebase_crashlytics_collection_enabled", false) })
    }

    @Test fun referrerIsStoredSentOnceAndCarriedByExecute() {
        val referrer = "utm_source=news&utm_campaign=spring&af=AF7"
        val broadcast = Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer)
        TrackingReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast)
        // The broadcast is delivered twice to show the referrer statistic is sent only once.
        TrackingReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast)
        assertEquals("news", shared.getString("INSTALL_REF_UTM_SOURCE"))
        assertTrue(AppHarness.settle { hits("install_referrer").isNotEmpty() })
        // Decoding once gives back the raw referrer string.
        assertEquals(referrer, decode(hits("install_referrer").single().query["param1"]!!))    // the app encodes values

        shared.setBoolean("KEY_SEND_INSTALL_WISELOG", true)
        // Clears the started-activity count so the coming launch starts from zero started
        // activities, as a cold start does.
        GalriDorApplication::class.java.getDeclaredField("startedActivityCount").apply { isAccessible = true }.setInt(null, 0)
        home()
        assertTrue(AppHarness.settle { hits("deeplink").isNotEmpty() })
        // The deeplink statistic's param1 is encoded twice, so it is decoded twice.
        assertEquals(referrer, decode(decode(hits("deeplink").single().query["param1"]!!)))
        // the user leaves the app and comes back to it: the execute statistic goes out again
        AppHarness.leaveAndReturn()
        assertTrue(AppHarness.settle { hits("deeplink").size == 2 })
    }
}
