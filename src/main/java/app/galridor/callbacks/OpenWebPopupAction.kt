/*
 * Opens the given URL in a popup web view without a toolbar. The URL reaches the new fragment
 * under the WEB_URL key of a bundle, and a null URL is stored as null.
 */
package app.galridor.callbacks

import android.os.Bundle
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.WebViewPopupNoToolbarFragment

suspend fun BaseWebViewFragment.OpenWebPopupAction(url: String?) {
    val bundle = Bundle()
    bundle.putString("WEB_URL", url)
    WebViewPopupNoToolbarFragment.start(this, bundle)
}
