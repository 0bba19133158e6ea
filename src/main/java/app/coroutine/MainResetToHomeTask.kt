/*
 * Resets the web view to home, retries every 500 ms while its URL still contains the exhibition
 * menu path, then loads any pending landing URL once and clears it.
 */
package app.coroutine

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.view.fragment.container.MainFragment
import kotlinx.coroutines.delay

suspend fun mainResetToHomeTask(f: MainFragment) {
    f.resetToHome()
    delay(500)
    // A null web view or URL ends the loop, because the comparison with true is then false.
    while (f.webView?.url?.contains("/app/exhibition/menu/365") == true) {
        f.resetToHome()
        delay(500)
    }

    if (f.tempLandingUrl.isExist()) {
        f.loadUrlVariously(f.tempLandingUrl!!)
        f.tempLandingUrl = null
    }
}
