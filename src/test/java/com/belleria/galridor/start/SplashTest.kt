/*
 * Checks both ends of the splash's lifetime on MainFragment. Once the page finishes, the splash
 * hides only after its minimum delay. With no finished page, it still hides near the 15 s limit
 * while pageLoaded stays incomplete.
 */
package com.belleria.galridor.start

import android.os.SystemClock
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.fragment.container.MainFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash stays until page and intro are both done, for at least splashDelayMillis and at most 15 s. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Before fun start() = AppHarness.start()
    @After fun stop() = AppHarness.stop()

    @Test fun splashWaitsForPageAndItsMinimumTime() {
        AppHarness.launchMain()
        val fragment = MainFragment.instance!!
        val shown = fragment.splashShownMillis
        val looperStart = SystemClock.uptimeMillis()
        AppHarness.finishPage(fragment.webView!!)
        assertTrue(AppHarness.settle { !fragment.isShowingSplashImage })
        // the app measures on the wall clock and waits on the looper's: here the two differ, together they make the delay
        val wall = System.currentTimeMillis() - shown
        assertTrue(SystemClock.uptimeMillis() - looperStart + wall >= fragment.splashDelayMillis)
    }

    @Test fun splashEndsAtMaxTimeWithoutPage() {
        AppHarness.launchMain()
        val fragment = MainFragment.instance!!
        // 12 s of looper time in 500 ms steps stays below the limit, so the splash must still
        // show.
        AppHarness.settle(12000, 500)
        assertTrue(fragment.isShowingSplashImage)
        // 5 more seconds in 100 ms steps cross the limit, and the splash must go without any page.
        assertTrue(AppHarness.settle(5000, 100) { !fragment.isShowingSplashImage })
        assertFalse(fragment.pageLoaded.isCompleted)
    }
}
