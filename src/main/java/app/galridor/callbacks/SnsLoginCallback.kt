/*
 * Adapts a two-argument callback into web view actions and picks their meaning by the integer mode
 * given at construction. In mode 0 the arguments are an access token and a refresh token. Both are
 * URL-encoded and passed to the JavaScript function named by text, or a toast is shown when no
 * token arrived. In any other mode the arguments are a biometric result and a message, which go to
 * BioAuthResultAction on the fragment's lifecycle scope with text as the callback name.
 */
package app.galridor.callbacks

import androidx.lifecycle.lifecycleScope
import com.belleria.galridor.library.bioauth.BioAuthManager
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.urlEncode
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.ToastManager
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.launch

class SnsLoginCallback(
    private val fragment: BaseWebViewFragment,
    private val text: String,
    private val mode: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> { /* SNS login tokens */
                // Nullable casts: null passes, but an argument that is not a String throws
                // ClassCastException.
                val token = p1 as String?
                val refreshToken = p2 as String?
                if (token != null) {
                    val encodedToken = token.urlEncode()
                    val encodedRefreshToken: String? = refreshToken?.urlEncode()
                    // Token values are kept out of the log
                    LogUtil.d("SnsLogin", "Encoded Access Token : ****")
                    LogUtil.d("SnsLogin", "Encoded Refresh Token : " + if (encodedRefreshToken != null) "****" else "null")
                    fragment.webView?.let {
                        val scriptBuilder = StringBuilder()
                        scriptBuilder.append(text)
                        scriptBuilder.append("('")
                        scriptBuilder.append(encodedToken)
                        scriptBuilder.append("', '")
                        // A missing refresh token is appended as the text null inside quotes,
                        // giving for example cb('abc', 'null').
                        scriptBuilder.append(encodedRefreshToken)
                        scriptBuilder.append("')")

                        it.evaluateJavascript(scriptBuilder.toString(),null)
                    }
                } else {
                    ToastManager.show(fragment.requireContext(), "로그인이 되지 않았습니다.")
                }
            }
            /* biometric authentication result */
            else -> {
                // Non-null casts: a null or wrongly typed argument throws here.
                val result = p1 as BioAuthManager.Result
                val message = p2 as String
                LogUtil.d(fragment.TAG, "bioAuth result : $result / $message")
                // When text.isExist() is false, the result is only logged and nothing reaches the
                // page.
                if (text.isExist()) {
                    fragment.lifecycleScope.launch {
                        fragment.BioAuthResultAction(result, text, message)
                    }
                }
            }
        }
    }
}
