/*
 * Runs the real launch path, IntroActivity to PermissionCheckActivity to MainActivity, against the
 * test servers and prints the screen after each step. launcher() builds IntroActivity, takes the
 * activity it started and builds PermissionCheckActivity from that intent. The first test answers
 * the permission intro, grants READ_PHONE_STATE and follows into MainActivity until the finished
 * home page hides the splash. The second starts with the popup flag and the permission already set
 * and expects the block popup instead of a next screen.
 */
package com.belleria.galridor.start

import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.IntroActivity
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.activity.PermissionCheckActivity
import com.belleria.galridor.view.fragment.container.IntroFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launch as Android runs it; prints each screen (the README's start command runs this class). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so the application's shadow is fetched anew on each use; its nextStartedActivity
     * queue holds the activities started so far.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before fun start() = AppHarness.start()
    @After fun stop() = AppHarness.stop()

    /**
     * Fails at once if IntroActivity started anything other than PermissionCheckActivity. That
     * intent is passed on so the new activity sees the same extras.
     */
    private fun launcher(): PermissionCheckActivity {
        Robolectric.buildActivity(IntroActivity::class.java).setup()
        val next = app.nextStartedActivity
        assertEquals(PermissionCheckActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(PermissionCheckActivity::class.java, next).setup().get().also { show("launcher", it) }
    }

    @Test fun firstLaunchReachesHome() {
        val permission = launcher()
        val intro = permission.supportFragmentManager.fragments.single() as IntroFragment
        assertTrue(intro.showingPermission)
        ((intro.view as ViewGroup).getChildAt(1)).performClick()          // confirm
        AppHarness.settle(500)
        val request = shadowOf(permission).lastRequestedPermission
        assertEquals(listOf(READ_PHONE_STATE), request.requestedPermissions.toList())
        show("confirm: asks ${request.requestedPermissions.toList()}", permission)
        app.grantPermissions(READ_PHONE_STATE)                            // the user allows it
        // Delivers the result by hand with 0 (PERMISSION_GRANTED) for the one permission asked;
        // the app must then have stored the popup-seen flag.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        assertTrue(LFShared.getInstance()!!.getBoolean("KEY_PERMISSION_PUPUP_VIEW", false))

        // Waits for the intent the permission screen built and launches MainActivity from it, so
        // the extras checked next are the app's own.
        val main = AppHarness.startNextMain()
        assertTrue(main.intent.getBooleanExtra("START_FROM_INTRO", false))
        assertTrue(main.intent.getStringExtra("mainSplashImageUri")!!.startsWith("android.resource://"))
        show("main", main)
        val fragment = MainFragment.instance!!
        assertTrue(AppHarness.settle { fragment.introCompleted })
        // The first argument only labels the check; the server records the last request on the
        // intro path, and it must be a GET.
        assertEquals("intro", "GET", AppHarness.api.lastRequest("exhibition/v1/intro/app/info").get("method").asString)
        // The intro answer must have left property version 3 in the shared preferences.
        assertEquals(3, LFShared.getInstance()!!.getInt("KEY_PROPERTY_VERSION", 0))
        val webView = fragment.webView!!
        assertEquals(AppHarness.api.url(), shadowOf(webView).lastLoadedUrl)
        // The page is loaded but not finished yet, so the splash still covers it.
        assertTrue(fragment.isShowingSplashImage)

        AppHarness.finishPage(webView)                                    // the engine finishes the home page
        assertTrue(AppHarness.settle(5000) { !fragment.isShowingSplashImage })
        show("home", main)
    }

    @Test fun laterLaunchShowsBlockPopup() {
        // Seeds a later launch: the intro popup already seen and the permission already granted.
        LFShared.getInstance()!!.setBoolean("KEY_PERMISSION_PUPUP_VIEW", true)
        app.grantPermissions(READ_PHONE_STATE)
        val permission = launcher()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).any { it.contains("루팅") })
        // The popup holds the launch, so no next activity was started.
        assertEquals(null, app.nextStartedActivity)
        dialog.findViewById<View>(kr.co.pritavio.lgfashionshop.v28.R.id.btnClose).performClick()
        assertTrue(permission.isFinishing)
    }

    /**
     * Collects every TextView's text in depth-first order; other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the screen shows: the resumed activity, its fragments, an open dialog's texts, the main WebView's URL. */
    private fun show(step: String, activity: Activity) {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.map { it.javaClass.simpleName }
        // Only a dialog still showing is reported; a dismissed one from an earlier step prints
        // null.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }
        // The URL is printed only for MainActivity, taken from the main fragment's web view.
        val url = (activity as? MainActivity)?.let { MainFragment.instance?.webView?.let { w -> shadowOf(w).lastLoadedUrl } }
        println("[$step] activity=${activity.javaClass.simpleName} fragments=$fragments dialog=$dialog url=$url")
    }
}
