package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.delay

class ReloadWebViewCoroutine(private val fragment: BaseWebViewFragment) {
    /**
     * @description 웹뷰를 다시 로드한 뒤 캐시 삭제 관련 상태를 초기화
     */
    suspend fun run() {
        fragment.showProgress()
        // Progress shows 300 ms before reload and 5000 ms after, about 5.3 s total.
        delay(300)
        fragment.webView?.reload()
        delay(5000)
        fragment.hideProgress()
        // Cache-clear state resets only after the wait.
        fragment.additionalJsWhenClearCache = null
        fragment.clearWebViewData = null
    }
}
