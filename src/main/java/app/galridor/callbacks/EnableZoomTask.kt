/*
 * A suspending task that turns on zoom support in the fragment's WebView settings and records that
 * in isSupportZoom.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.CoroutineScope

/**
 * WebView의 확대/축소 지원을 켜는 작업 클래스입니다.
 */
class EnableZoomTask(
    private val fragment: BaseWebViewFragment,
    private val force: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Skips the work once zoom is marked as enabled, unless force is set.
        if (!fragment.isSupportZoom || force) {
            try {
                fragment.webView?.settings?.setSupportZoom(true)

                // This runs even when webView is null, because the safe call only skips the
                // setting.
                fragment.isSupportZoom = true
            } catch (ignored: Exception) {
            }
        }
    }

}
