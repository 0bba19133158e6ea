/*
 * A suspending task that routes an info URL by the type of the fragment. A MainFragment handles
 * the URL itself. Another fragment steps back one level for order, product, Q&A and review URLs.
 * For any other URL it returns to the main screen and passes the URL to the current MainFragment
 * instance.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import kotlinx.coroutines.CoroutineScope

/**
 * 인포 URL을 처리하는 작업 클래스입니다.
 */
class ProcessInfoContentTask(
    private val fragment: BaseWebViewFragment,
    private val url: String?,
    private val isWeb: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment is MainFragment) {
            // The second argument is false here and true when the call comes after navigating up
            // from another fragment.
            fragment.processInfoContent(url, false, isWeb)
        } else {
            when {
                // Outside MainFragment the url must be non-null, or this line throws.
                url!!.contains("/order.do?") -> {
                    fragment.navigateUp()
                }
                url.contains("/product.do") -> {
                    fragment.navigateUp()
                }
                url.contains("/products/detailNew/qnas?") -> {
                    fragment.navigateUp()
                }
                url.contains("/products/detailNew/reviews?") -> {
                    fragment.navigateUp()
                }
                else -> {
                    fragment.navigateUpToMain()

                    // If no MainFragment instance exists after navigating up, the URL is not
                    // processed.
                    MainFragment.instance?.also { main ->
                        main.processInfoContent(url, true, isWeb)
                    }
                }
            }
        }
    }
}
