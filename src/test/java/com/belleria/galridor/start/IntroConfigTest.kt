/*
 * Checks what the app does with the intro request and its answers: the property config it stores,
 * the splash files it fetches into the sf and esf folders, the store list and the first-purchase
 * check that sets the home menu, and how the intro screen picks a stored splash file. The stored
 * property version is sent back as propertyVersion, and an answer without properties leaves the
 * stored config as it was. Tests launch through AppHarness against a seeded fake server and read
 * LFShared and the app's files directory.
 */
package com.belleria.galridor.start

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.manager.LFDataManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.fragment.container.MainFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroConfigTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val shared get() = LFShared.getInstance()!!

    @Before fun start() = AppHarness.start()
    @After fun stop() = AppHarness.stop()

    @Test fun introStoresConfigAndFetchesSplashFiles() {
        AppHarness.launchMain()
        // A first run sends property version 0 and stores 3 from the answer.
        assertEquals("0", AppHarness.api.lastRequest("exhibition/v1/intro/app/info").getAsJsonObject("query").get("propertyVersion").asString)
        assertEquals(3, shared.getInt("KEY_PROPERTY_VERSION", 0))
        assertEquals("Y", shared.getProperties("useNewSplash", null))
        assertEquals("/tag/galridor.js", shared.getProperties("tagUrl", null))
        val sf = File(app.filesDir, "sf")
        val esf = File(app.filesDir, "esf")
        // Polls up to ten seconds for two files in sf and one in esf.
        assertTrue(AppHarness.settle(10000) { sf.list()?.size == 2 && esf.list()?.size == 1 })
        assertEquals(setOf("1_101_20240101000000_20991231235959", "2_102_20240101000000_20991231235959"), sf.list()!!.toSet())
        assertTrue(AppHarness.settle { LFDataManager.storeList != null })
        // The store list is read from the answer in the seed's order.
        assertEquals(listOf("S0101", "S0102"), LFDataManager.storeList!!.map { it.storeId })

        // the next intro sends the stored version and gets no properties: the config stays
        AppHarness.launchMain()
        // The second launch sends the stored 3.
        assertEquals("3", AppHarness.api.lastRequest("exhibition/v1/intro/app/info").getAsJsonObject("query").get("propertyVersion").asString)
        assertEquals("Y", shared.getProperties("useNewSplash", null))
        assertEquals(2, sf.list()!!.size)
    }

    @Test fun firstPurchaseCheckSetsHomeMenu() {
        AppHarness.storeLogin("dor02")                                  // no longer a first-purchase target
        // 346 is set beforehand so the change made by the check can be seen.
        shared.setInt("KEY_MAIN_HOME_ID", 346)
        val main = AppHarness.launchMain()
        assertTrue(AppHarness.settle { LoginManager.isLoggedIn() })
        main.callIntroApi(true)                                          // as the intro retry does
        // For dor02 the check changes the home id to 301.
        assertTrue(AppHarness.settle { shared.getInt("KEY_MAIN_HOME_ID", -1) == 301 })
        assertTrue(AppHarness.api.lastRequest("exhibition/v1/intro/firstPurchase") != null)
    }

    @Test fun firstPurchaseCheckSentAsTheLoginShowsCarriesTheSession() {
        shared.setInt("KEY_MAIN_HOME_ID", 346)
        AppHarness.launchMain()                                         // a guest: no check yet
        AppHarness.storeLogin("galri01")                                // still a first-purchase target
        LoginManager.instance!!.requestAutoLogin(false)
        // the intro's answer checks as soon as the login shows, before the main thread handles the login reply
        val deadline = System.currentTimeMillis() + 5000
        while (!LoginManager.isLoggedIn() && System.currentTimeMillis() < deadline) Thread.sleep(5)
        MainFragment.instance!!.checkFirstPurchase()
        while (AppHarness.api.lastRequest(FIRST_PURCHASE) == null && System.currentTimeMillis() < deadline) Thread.sleep(5)
        // The check request carries the session cookie that the login set.
        assertTrue(AppHarness.api.lastRequest(FIRST_PURCHASE).get("cookie").asString.contains("JSESSIONID="))
        AppHarness.settle(1000)
        // galri01 is still a target, so the home id stays at 346.
        assertEquals(346, shared.getInt("KEY_MAIN_HOME_ID", -1))
    }

    @Test fun splashPickFollowsStoredFolderAndPeriod() {
        // The new-splash property and property version 3 are stored beforehand.
        shared.setProperties("useNewSplash", "G")
        shared.setInt("KEY_PROPERTY_VERSION", 3)
        val sf = File(app.filesDir, "sf").apply { mkdirs() }
        // no file: the property version is reset so that the next intro fetches the files again
        assertTrue(splashUri().startsWith("android.resource://"))
        // The reset property version is 0.
        assertEquals(0, shared.getInt("KEY_PROPERTY_VERSION", -1))
        File(sf, "2_102_20200101000000_20201231235959").writeText("x")
        assertTrue(splashUri().startsWith("android.resource://"))          // only an expired one
        File(sf, "1_101_20240101000000_20991231235959").writeText("x")
        // A file within its period is chosen and given as its file path.
        assertEquals(File(sf, "1_101_20240101000000_20991231235959").path, splashUri())
    }

    private fun splashUri(): String {
        // Runs the intro screen through to main; the main activity it starts carries the chosen
        // splash in the mainSplashImageUri extra.
        AppHarness.launchIntro().proceedToMain()
        val started = shadowOf(app).nextStartedActivity
        return started.getStringExtra("mainSplashImageUri")!!
    }

    private companion object {
        const val FIRST_PURCHASE = "exhibition/v1/intro/firstPurchase"
    }
}
