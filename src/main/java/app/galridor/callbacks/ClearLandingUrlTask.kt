/*
 * A suspending task that waits 500 ms, then clears the fragment's homeRequested flag and its
 * landingUrl.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseMainBackPressFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 500ms 후 랜딩 URL 정보를 초기화하는 작업 클래스입니다.
 */
class ClearLandingUrlTask(
    private val fragment: BaseMainBackPressFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this delay, both fields keep their values.
        delay(500)
        fragment.homeRequested = false
        fragment.landingUrl = null
    }
}
