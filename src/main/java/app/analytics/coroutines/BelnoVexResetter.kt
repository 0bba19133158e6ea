package app.analytics.coroutines

import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import kotlinx.coroutines.delay

suspend fun belnoVexResetter() {

    // Waits 1000 ms first; if cancelled during the wait, the reset never runs.
    delay(1000)

    // BelnoVex 디바이스 정보를 NULL로 변경해준다.
    BelnoVexApiManager.setDevice(null)
}
