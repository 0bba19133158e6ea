/*
 * After half a second, asks the page to check for a new version unless a storage clear is flagged,
 * in which case it only resets that flag.
 */
package app.coroutine

import com.belleria.galridor.view.fragment.container.MainFragment
import kotlinx.coroutines.delay

suspend fun mainVersionReloadTask(f: MainFragment) {
    delay(500)
    if (!f.clearingStorage) {
        f.webView?.evaluateJavascript("window.checkNewVersionForReload()", null)
    } else {
        f.clearingStorage = false
    }

    // Passes true only when the splash has finished and removal has not yet been called.
    f.removeSplash2(f.splashFinished && !f.removeSplashCalled)
}
