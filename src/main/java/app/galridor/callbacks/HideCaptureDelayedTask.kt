package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 250ms 후 호출한 프래그먼트의 캡처 화면을 숨기는 작업 클래스입니다.
 */
class HideCaptureDelayedTask(private val fragment: BaseWebViewFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 250 ms first; nothing is hidden if there is no caller fragment.
        delay(250)
        fragment.callerFragment?.hideCapture()
    }
}
