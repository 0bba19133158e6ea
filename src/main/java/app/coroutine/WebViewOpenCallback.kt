/*
 * Runs with the web view chosen for a URL: with none, the owner fragment loads the URL itself;
 * with one, a new WebViewFragment reusing that view is pushed and the owner's scrolling is then
 * set.
 */
package app.coroutine

import android.os.Bundle
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import com.belleria.galridor.view.part.BaseWebView
import org.json.JSONObject

internal class WebViewOpenCallback(
    private val ownerFragment: BaseWebViewFragment?,
    private val url: String?,
    private val stateJson: JSONObject?,
    private val callbackFunc: String?,
    private val lockScroll: Boolean,
    ) : (BaseWebView?) -> Unit {

    override fun invoke(targetWebView: BaseWebView?) {
        if (targetWebView == null) {
            ownerFragment?.hideCapture()
            // stateJson.toString() on null gives the text "null", so the state argument is never
            // null.
            ownerFragment?.loadUrlFromOutside(url, stateJson.toString())
        } else {
            val args = Bundle()
            val f: BaseFragment = WebViewFragment().apply {
                ownerFragment?.callbackFuncChildMultiWebViewClosed = callbackFunc
                callerFragment = ownerFragment
                webView = targetWebView
                isReusableWebView = true
                args.putString("WEB_URL", url)
                args.putString("WEB_STATE", stateJson.toString())
            }

            ownerFragment?.navigate(f, args, animType = 2)
            // Scrolling is enabled only when lockScroll is false; this line needs ownerFragment
            // non-null, since the earlier null-safe calls skip silently but this one throws.
            BaseWebViewFragment.scrollControl(ownerFragment!!, !lockScroll)
        }
    }
}
