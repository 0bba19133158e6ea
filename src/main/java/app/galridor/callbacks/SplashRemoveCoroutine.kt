/*
 * Ends the splash in timed steps. After 800 ms it clears the splash flag and pending message 100.
 * After 200 ms more, a MainFragment shows its pending popups, and then token login is checked.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseMainLinkFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import kotlinx.coroutines.delay

suspend fun SplashRemoveCoroutine(fragment: BaseMainLinkFragment) {
    delay(800)
    fragment.isShowingSplashImage = false
    fragment.splashRemoveHandler.removeMessages(100)
    delay(200)

    if (fragment.needToShowPopups && fragment is MainFragment) {
        // Clearing the flag first means a later run skips the popups.
        fragment.needToShowPopups = false
        fragment.showPopups()
    }

    fragment.checkTokenLogin()
}
