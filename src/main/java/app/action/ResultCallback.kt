/*
 * Reacts to a WebView callback value according to kind: 0 clears a web view's history, 1
 * re-applies kept cookies, and any other value may reload a main fragment. The type that target
 * must have depends on kind, and the cast fails otherwise.
 */
package app.action

import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import app.coroutine.mainCacheReloadTask
import app.oauth.factory.concatTwo
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.part.BaseWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResultCallback<T>(private val target: Any, private val kind: Int) : ValueCallback<T> {

    override fun onReceiveValue(value: T?) {
        when(kind) {
            // script result "true": clear the web view history shortly afterwards
            0 -> {
                // Null becomes "null", and toBoolean is true only for "true" in any case, so
                // anything else counts as false.
                if(value.toString().toBoolean()) {
                    val view = target as BaseWebView

                    // Runs on Main because WebView methods must be called on the UI thread, and
                    // the history is cleared 500 ms later.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(500)
                        view.clearHistory()
                    }
                }
            }

            // all cookies removed: restore the kept ones
            1 -> {
                LogUtil.d("CookieUtil", "remove all cookie result : " + value as Boolean?)

                (target as ArrayList<String>).forEach {
                    LogUtil.d("CookieUtil", concatTwo("set kept cookie : ", it))

                    // Sets each kept cookie string for CookieUtil.cookieDomain and flushes after
                    // every cookie.
                    CookieManager.getInstance().setCookie(CookieUtil.cookieDomain, it)
                    CookieManager.getInstance().flush()
                }
            }

            // script result not "true": reload the main fragment
            else -> {
                // This is the inverse of kind 0's test. The reload runs in the fragment's
                // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                if(!value.toString().toBoolean()) (target as MainFragment).lifecycleScope.launch { mainCacheReloadTask(target) }
            }
        }
    }

}
