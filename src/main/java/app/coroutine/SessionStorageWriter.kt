/*
 * Writes info into the web view's sessionStorage once the fragment's page has loaded.
 */
package app.coroutine

import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.fragment.container.MainFragment
import kotlinx.coroutines.awaitAll

class SessionStorageWriter(private val fragment: MainFragment, private val info: String) {

    suspend fun execute() {
        awaitAll(fragment.pageLoaded)
        LogUtil.d(fragment.logTag, "sessionStorage.setItem call")
        // info goes in as raw script, so it must be a valid JavaScript expression.
        fragment.webView?.evaluateJavascript("sessionStorage.setItem('lf-login-info', JSON.stringify(${info}));", null)
    }
}
