/*
 * Waits until the fragment's auto-login deferred completes, then acts by push type. Only a
 * push-mileage push without a message key does anything: it sends a page view on the fragment's IO
 * scope.
 */
package app.galridor.callbacks

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.view.fragment.base.BaseMainLinkFragment
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

suspend fun AutoLoginPushCoroutine(
    fragment: BaseMainLinkFragment,
    pushType: String,
    msgKey: String
) {
    awaitAll(fragment.autoLoginFinished)

    when (pushType) {
        "ATTENDANCE_CHECK" -> {
            //출석체크
        }

        "PUSH_MILEAGE" ->  //푸시마일리지
            if (!msgKey.isExist()) {
                fragment.ioScope.launch {
                    PageViewTrackingCoroutine()
                }
            }
    }
}
