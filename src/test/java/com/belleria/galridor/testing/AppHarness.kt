/*
 * Gives every Robolectric test one way to bring the app up against local test servers and to drive
 * its main looper. start() resets app statics and SDK singletons, starts the API, WiseLog and Play
 * Store servers, and writes their URLs into preferences and service base URLs. stop() settles,
 * closes the activities that launch() recorded and closes the servers, so the two must pair in
 * each test. settle() is the clock every wait uses: it idles the main looper in steps and, if a
 * condition is still false at the end, falls back to a real-time grace wait.
 */
package com.belleria.galridor.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.manager.LFDataManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.SplashPopupManager
import com.belleria.galridor.network.service.LFPlayStoreService
import com.belleria.galridor.network.service.LFWiseLogService
import com.belleria.galridor.view.activity.BaseActivity
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.activity.PermissionCheckActivity
import com.belleria.galridor.view.fragment.container.IntroFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.ApiServer
import stubserver.PlayStoreServer
import stubserver.WiseLogServer

/**
 * Shared start for tests: `start()` in @Before, `stop()` in @After, then `launchMain()` for a screen.
 * Statics of the app outlive a test in this JVM, so `start()` drops those that hold the last test's state.
 */
object AppHarness {
    /**
     * Set by start(); reading one before that throws, since they are lateinit.
     */
    lateinit var api: ApiServer
    lateinit var wiseLog: WiseLogServer
    lateinit var playStore: PlayStoreServer

    /** Starts the three stand-ins and points the app at them through its debug-server setting and base URLs. */
    fun start() {
        // These statics outlive a test in this JVM, so each is put back to its empty value before
        // anything runs.
        LFShared.setInstance(null)
        SplashPopupManager.setInstance(null)
        BaseActivity.wasRequestIntroInfo = false
        LFDataManager.isLoadCompleted = false
        LFDataManager.errorResponseData = null
        LFDataManager.isCrackedApp = false
        LoginManager.instance = null
        // Android runs the manifest's start-up providers before the app (Robolectric only on first use):
        // androidx.startup's WorkManagerInitializer, in a process with no WorkManager yet, and Facebook's
        WorkManagerImpl.setDelegate(null)
        // Clears WorkManager's cached default instance by reflection, so initialize() on the next
        // line does not meet the last test's instance; WorkManager throws when initialized twice.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // as Android's, the default handler that Crashlytics' handler (set up anew each test) hands exceptions on to
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.print("Exception in thread \"${t.name}\" "); e.printStackTrace() }
        // Firebase keeps its apps in static state; clearing it lets FirebaseInitProvider
        // initialize again for this test's application.
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        api = ApiServer.start()
        wiseLog = WiseLogServer.start()
        playStore = PlayStoreServer.start()
        LFShared.getInstance()!!.apply {
            setBoolean(GalriDorConst.KEY_IS_CUSTOM_DOMAIN, true)
            // The domain is stored without the URL's trailing slash.
            setString(GalriDorConst.KEY_CUSTOM_API_DOMAIN, api.url().trimEnd('/'))
            setString(GalriDorConst.KEY_CUSTOM_WEB_DOMAIN, api.url().trimEnd('/'))
        }
        CookieUtil.initialize()                 // a fresh process reads the web domain after the setting
        LFPlayStoreService.baseUrl = playStore.url()
        LFWiseLogService.baseUrl = wiseLog.url()
    }

    /** Destroys the activities launched here (ending their coroutines) and stops the stand-ins. */
    fun stop() {
        // Lets posted work run before the activities are destroyed.
        settle(300)
        // Newest first; runCatching keeps one failing close from leaving the other activities and
        // the servers running.
        launched.reversed().forEach { runCatching { it.close() } }
        launched.clear()
        api.close(); wiseLog.close(); playStore.close()
    }

    /**
     * Every controller that launch() built, in launch order; leaveAndReturn takes the last open
     * one as the screen on top.
     */
    private val launched = mutableListOf<ActivityController<*>>()
    /**
     * The default condition; settle() compares against it by identity to tell that no condition
     * was given, so a plain settle(n) runs its full time and returns false.
     */
    private val never: () -> Boolean = { false }

    /** On a loaded machine a background call may need more real time than the looper steps gave it. */
    private fun graceInRealTime(until: () -> Boolean): Boolean {
        // Real time, not looper time: up to 5000 ms of 20 ms sleeps, idling the looper after each
        // so results posted from other threads get run.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return true
        }
        return false
    }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { launched += it }.setup().get()

    /**
     * Runs the main looper, advancing its clock by [stepMillis] with a short real wait for background calls,
     * until [until] holds or [maxMillis] of looper time passed. Returns whether [until] held.
     */
    fun settle(maxMillis: Long = 5000, stepMillis: Long = 50, until: () -> Boolean = never): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        var waited = 0L
        while (true) {
            looper.idle()
            if (until()) return true
            // Example: settle(300, 50) advances 50 ms six times; at waited 300 it returns false
            // when no condition was given, otherwise it tries the real-time grace.
            if (waited >= maxMillis) return until !== never && graceInRealTime(until)
            // A short real pause so background threads can post their results before the clock
            // moves.
            Thread.sleep(10)
            looper.idleFor(Duration.ofMillis(stepMillis))
            waited += stepMillis
        }
    }

    /** The permission intro of a fresh install (PermissionCheckActivity with IntroFragment). */
    fun launchIntro(): IntroFragment {
        val activity = launch(PermissionCheckActivity::class.java, null)
        return activity.supportFragmentManager.fragments.filterIsInstance<IntroFragment>().single()
    }

    /** Starts MainActivity from the intent that IntroFragment.proceedToMain built (after its splash lookup). */
    fun startNextMain(): MainActivity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // nextStartedActivity pops the queue, so the intent is kept inside the condition rather
        // than read again afterwards.
        check(settle { app.nextStartedActivity?.also { next = it } != null }) { "MainActivity was not started" }
        return launch(MainActivity::class.java, next)
    }

    /** MainActivity as IntroFragment.proceedToMain starts it behind the root check, once MainFragment is on screen and the intro is answered. */
    fun launchMain(): MainActivity {
        // Cleared so the wait below sees this launch's intro answer, not a flag left over from
        // earlier.
        LFDataManager.isLoadCompleted = false
        val intro = launchIntro()
        // Calls the intro's next step directly, skipping the permission prompt.
        intro.proceedToMain()
        val main = startNextMain()
        // Throws IllegalStateException if the fragment is not resumed or the intro answer has not
        // loaded within settle's time.
        check(settle { MainFragment.instance?.isResumed == true && LFDataManager.isLoadCompleted }) { "intro not answered" }
        return main
    }

    /** The user leaves the app (home button) and comes back: every open screen stops, then the last one starts again. */
    fun leaveAndReturn() {
        // Takes only activities not yet destroyed; the last of them is the one the user returns
        // to.
        val open = launched.filter { !it.get().isDestroyed }
        open.forEach { it.pause().stop() }
        settle(300)
        open.last().restart().resume()
    }

    /** The encrypted id and password that a member's earlier login left (MainFragment's auto-login sends them). */
    fun storeLogin(memberId: String) {
        // Finds the member in the server's seed by profile.memberId; first throws
        // NoSuchElementException when no member matches.
        val m = api.seed().getAsJsonArray("members").map { it.asJsonObject }.first { it.getAsJsonObject("profile").get("memberId").asString == memberId }
        LFShared.getInstance()!!.setString("ENC_MEM_ID", m.get("encryptedMemberId").asString)
        LFShared.getInstance()!!.setString("ENC_PASSWD", m.get("encryptedPassword").asString)
    }

    /** Plays the web page setting a cookie, e.g. the PCID that WiseLog statistics wait for ("PCID=p1"). */
    fun pageSetsCookie(cookie: String) = CookieManager.getInstance().setCookie(CookieUtil.cookieDomain, cookie)

    /** Plays the WebView engine: the page that the app last asked [webView] to load becomes visible and finishes. */
    fun finishPage(webView: WebView) {
        val url = shadowOf(webView).lastLoadedUrl
        val client = shadowOf(webView).webViewClient
        // Reports commit-visible before finished, the order the engine uses.
        client.onPageCommitVisible(webView, url)
        client.onPageFinished(webView, url)
    }
}
