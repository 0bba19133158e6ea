/*
 * Loads the fragment's web view, falling back to the app's web domain when isNotExist rejects the
 * start URL, and otherwise loading the start URL together with the fragment's webState.
 */
package app.galridor.callbacks

import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment

class LoadStartUrlCoroutine(private val fragment: BaseWebViewFragment) {
    /**
     * @description 웹뷰로딩
     */
    suspend fun run() {
        if (isNotExist(fragment.startUrl)) {
            fragment.loadUrl(GalriDorData.Web.domain)
            return
        }
        fragment.load(fragment.startUrl!!, fragment.webState)
    }
}
