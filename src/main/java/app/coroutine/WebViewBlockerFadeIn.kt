/*
 * Coroutine body that waits 100 ms, then animates the web view blocker's alpha over 200 ms.
 */
package app.coroutine

import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.view.fragment.container.WebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class WebViewBlockerFadeIn(private val fragment: WebViewFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The binding is checked after this suspension, so a binding that is cleared during the
        // wait skips the animation.
        delay(100L)
        fragment.binding?.webViewBlocker?.let {
            CommUtil.alphaAnimate(fragment.context, fragment.binding!!.webViewBlocker, 200L, false)
        }
    }
}
