/*
 * Launches the main screen with the test API server answering a given app status and checks what
 * the app does with it. A blocking status must leave a popup with the block text, keep the intro
 * uncompleted and finish MainActivity once the popup is closed. The web-link status must show an
 * alert whose positive button starts an ACTION_VIEW intent for the server's URL.
 */
package com.belleria.galridor.start

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.fragment.container.MainFragment
import kr.co.pritavio.lgfashionshop.v28.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The intro answer's app status: A02 sends the user to the web, any other non-normal status blocks the app. */
@RunWith(RobolectricTestRunner::class)
class ServerBlockTest {
    @Before fun start() = AppHarness.start()
    @After fun stop() { AppHarness.stop(); System.setSecurityManager(null) }

    @Test fun blockingStatusShowsBlockPopup() {
        // Set before launchMain, because the status comes from the intro answer that the launch
        // requests.
        AppHarness.api.setAppStatus("A03")
        val main = AppHarness.launchMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tvDescription).text.contains("사용할 수 없습니다"))
        // A blocked launch must not count the intro as completed.
        assertFalse(MainFragment.instance!!.introCompleted)
        dialog.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(main.isFinishing)
    }

    @Test fun webLinkStatusOpensWebAndEndsApp() {
        AppHarness.api.setAppStatus("A02")
        val main = AppHarness.launchMain()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The guard stays installed only until stop(), which clears the security manager so it
        // cannot reach the next test.
        val exit = InitPopupTest.ExitGuard().also { System.setSecurityManager(it) }
        // A SecurityException raised during the click is swallowed so the checks below still run;
        // settle then gives posted work 100 ms of looper time.
        try { dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); AppHarness.settle(100) } catch (e: SecurityException) {}
        val web = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(AppHarness.api.url(), web.dataString)
        assertEquals(-1, exit.status)
    }
}
