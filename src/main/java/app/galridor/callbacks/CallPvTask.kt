/*
 * A suspending task that calls callPV on the WebView of this fragment's caller, and does nothing
 * when callerFragment or its webView is null.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.CoroutineScope

/**
 * WebView PV 카운트를 전송하는 작업 클래스입니다.
 */
class CallPvTask(private val fragment: BaseWebViewFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.callerFragment?.webView?.callPV()
    }
}
