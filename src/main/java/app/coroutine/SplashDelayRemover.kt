/*
 * Removes the fragment's splash after a 100 ms pause, first waiting out any rest of its minimum
 * display time.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.MainFragment
import kotlinx.coroutines.delay

class SplashDelayRemover(private val fragment: MainFragment) {

    suspend fun execute() {
        delay(100)
        val hasSplashOnScreen = System.currentTimeMillis() - fragment.splashShownMillis
        // Keep the splash up for at least the configured delay
        if (fragment.splashShownMillis > 0 && hasSplashOnScreen < fragment.splashDelayMillis) {
            // E.g. shown 300 ms ago with splashDelayMillis 1000 waits 700 ms more.
            delay(fragment.splashDelayMillis - hasSplashOnScreen)
        }
        fragment.removeSplash()
    }
}
