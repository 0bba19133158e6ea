package app.galridor.callbacks

import actions.FragmentScriptAction
import com.belleria.galridor.library.bioauth.BioAuthManager
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment

suspend fun BaseWebViewFragment.BioAuthResultAction(
    result: BioAuthManager.Result, callBackMethod: String, message: String
) {
    if (result == BioAuthManager.Result.SUCCESS) {
        // On success the page receives true and AppUtil.authGUID.
        webView?.evaluateJavascript("$callBackMethod(true, '${AppUtil.authGUID}')",null)
    } else {
        val action = FragmentScriptAction(4, callBackMethod, this)
        // A non-empty message is shown in a dialog that carries the action. Otherwise the action
        // runs right away.
        if (message.isExist()) {
            showBiometricDialog(message, action)
        } else {
            action()
        }
    }
}
