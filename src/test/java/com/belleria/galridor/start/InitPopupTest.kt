/*
 * Checks the popups the app shows once the home page has loaded: the forced and normal version
 * updates, the guest push-consent view and the members' personal-information agreement. home()
 * launches MainActivity, finishes the main web view's page and settles so the start-up popup
 * sequence can run; calling it again launches anew, which is how the tests show that a popup stays
 * away on a later start. The final version is set by editing the fake API's seed intro data in
 * place before a launch.
 */
package com.belleria.galridor.start

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.core.view.children
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.dialog.VersionUpdateDialog
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.SplashPopupManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.part.PushReceiveRequestView
import java.security.Permission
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Popups at start (SplashPopupManager.showInitPopup once page and intro are done). */
@RunWith(RobolectricTestRunner::class)
class InitPopupTest {
    @Before fun start() = AppHarness.start()
    /**
     * Removes the security manager after every test, so a guard installed by one test does not
     * keep catching exits in the next.
     */
    @After fun stop() { AppHarness.stop(); System.setSecurityManager(null) }

    private fun home(): MainActivity {
        val main = AppHarness.launchMain()
        // Finishing the page is what lets the start-up popups begin; 1500 ms gives them time to
        // show.
        AppHarness.finishPage(MainFragment.instance!!.webView!!)
        AppHarness.settle(1500)
        return main
    }

    /**
     * Gives the last VersionUpdateDialog only while it is still showing, else null, so tests can
     * assert it was dismissed or never shown.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<VersionUpdateDialog>().lastOrNull()?.takeIf { it.isShowing }

    /**
     * Changes the seed intro's appVersion.finalVersion in place, so later intro replies carry the
     * new value.
     */
    private fun finalVersion(v: String) =
        AppHarness.api.seed().getAsJsonObject("intro").getAsJsonObject("appVersion").addProperty("finalVersion", v)

    @Test fun forcedUpdateOpensMarketAndEndsApp() {
        // A required version above the app's own makes the update forced.
        AppHarness.api.setRequiredVersion("9.0.0")
        finalVersion("9.0.0")
        val main = home()
        val dialog = updateDialog()!!
        assertTrue(main.isShowingForcedUpdatePopup())
        AppHarness.pageSetsCookie("PCID=pc-1")                          // the click statistic goes first
        // The guard must be in place before the click, because the app exits right after opening
        // the market.
        val exit = ExitGuard().also { System.setSecurityManager(it) }
        dialog.findViewById<View>(R.id.yes).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.startsWith("market://details"))
        assertTrue(AppHarness.settle { exit.status != null })
        // checkExit recorded -1 and then threw, which stopped the real exit.
        assertEquals(-1, exit.status)
    }

    @Test fun normalUpdateShowsOncePerFinalVersion() {
        finalVersion("9.0.0")
        val main = home()
        val dialog = updateDialog()!!
        assertTrue(main.isShowingNormalUpdatePopup)
        dialog.findViewById<View>(R.id.yes).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        // The stored view time begins with the final version followed by two colons, which ties
        // the record to that version.
        assertTrue(LFShared.getInstance()!!.getString("KEY_NORMAL_UPDATE_POPUP_VIEW_TIME")!!.startsWith("9.0.0::"))
        assertFalse(main.isShowingNormalUpdatePopup)

        // A later launch with the same final version shows no dialog.
        home()
        assertNull(updateDialog())
        finalVersion("9.1.0")                                            // a newer final version asks again
        home()
        assertTrue(updateDialog() != null)
    }

    @Test fun normalUpdateLaterIsNotAskedAgainForThatVersion() {
        finalVersion("9.0.0")
        val main = home()
        // The no button works as "later" and is also remembered for this version.
        updateDialog()!!.findViewById<View>(R.id.no).performClick()
        assertFalse(main.isShowingNormalUpdatePopup)
        assertNull(updateDialog())
        home()
        assertNull(updateDialog())
    }

    @Test fun pushAgreementViewStoresGuestConsent() {
        home()
        val parent = MainFragment.instance!!.getPopupViewGroup()!!
        val view = parent.children.filterIsInstance<PushReceiveRequestView>().single()
        // The flag is set as soon as the view is first opened.
        assertTrue(LFShared.getInstance()!!.getBoolean("KEY_IS_FIRST_PUSH_POPUP_OPENED", false))
        view.findViewById<View>(R.id.agreeButton).performClick()
        assertTrue(PushUtil.isOnPushOfNotMember())
        // Agreeing removes the view from its parent.
        assertEquals(null, view.parent)
    }

    @Test fun personalInfoAgreementAsksMemberOnce() {
        AppHarness.storeLogin("galri01")
        // 0 stands for agreement to an older version; the confirmed popup stores 1.
        LFShared.getInstance()!!.setInt("KEY_SHOW_POPUP_INFO3", 0)       // agreed to an older version
        home()
        assertTrue(LoginManager.isLoggedIn())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHarness.settle(200)
        assertEquals(1, LFShared.getInstance()!!.getInt("KEY_SHOW_POPUP_INFO3", 0))
        assertFalse(dialog.isShowing)
        // -1 is the popup index once the sequence is over.
        assertEquals(-1, SplashPopupManager.getInstance()!!.getShowPopupIndex())
    }

    /** Records System.exit instead of ending the test JVM. */
    class ExitGuard : SecurityManager() {
        /**
         * Volatile, so a status written by checkExit on another thread is seen by the test
         * thread's polling.
         */
        @Volatile var status: Int? = null
        /**
         * Allows every other permission check, so only exiting is intercepted.
         */
        override fun checkPermission(perm: Permission) {}
        override fun checkExit(status: Int) { this.status = status; throw SecurityException("exit $status") }
    }
}
