/*
 * Reports a biometric authentication result to the page through the named JavaScript callback.
 * Success calls it with true and AppUtil.authGUID. Otherwise a call with false is launched on the
 * fragment's lifecycle scope, either at once or through showBiometricDialog when a message exists.
 */
package app.galridor.callbacks

import androidx.lifecycle.lifecycleScope
import com.belleria.galridor.library.bioauth.BioAuthManager
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.launch

suspend fun BaseWebViewFragment.BioAuthResultAction(
    result: BioAuthManager.Result, callBackMethod: String, message: String
) {
    if (result == BioAuthManager.Result.SUCCESS) {
        webView?.evaluateJavascript("$callBackMethod(true, '${AppUtil.authGUID}')",null)
    } else {
        // Wrapped as a Unit-returning lambda so the same action can be handed to the dialog or run
        // directly.
        val action = { lifecycleScope.launch { EvaluateJavascriptAction("$callBackMethod(false)") }; Unit }
        if (message.isExist()) {
            showBiometricDialog(message, action)
        } else {
            action()
        }
    }
}
