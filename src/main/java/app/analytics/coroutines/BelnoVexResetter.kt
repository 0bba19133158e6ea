package app.analytics.coroutines

import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.view.fragment.container.PushStateListener
import kotlinx.coroutines.delay

suspend fun belnoVexResetter() {

    // Waits 1000 ms first; if cancelled during the wait, the reset never runs.
    delay(1000)

    // BelnoVex 디바이스 재등록 후 푸시 설정과 identity 를 맞춘다.
    BelnoVexApiManager.setDevice(PushStateListener())
}
