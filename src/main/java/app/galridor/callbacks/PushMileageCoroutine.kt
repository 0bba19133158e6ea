/*
 * Builds push-mileage data from the link and the push extras, then waits half a second. The
 * mileage is requested at once only when the user is logged in and auto-login is not pending. A
 * pending auto-login makes the login manager keep the data instead. When logged out with no
 * pending auto-login, nothing happens.
 */
package app.galridor.callbacks

import android.net.Uri
import android.os.Bundle
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.view.fragment.base.BaseMainLinkFragment
import kotlinx.coroutines.delay

suspend fun PushMileageCoroutine(
    uri: Uri,
    bundle: Bundle?,
    action: String,
    fragment: BaseMainLinkFragment
) {
    val af = uri.getQueryParameter("af")
    // Without extras the tag is an empty string, but extras that lack the key give null.
    val msgTag = if (bundle != null) bundle.getString("data.msgTag") else ""
    // Keeps at most 8 characters, so "ABCDEFGHIJ" becomes "ABCDEFGH" and shorter actions pass
    // unchanged.
    val msgKey = action.run {
        if (length > 8) substring(0, 8) else this
    }
    delay(500)
    if (LoginManager.isLoggedIn()) {
        if (fragment.needToWaitAutoLogin) {
            LoginManager.getInstance()?.also {
                it.savePushMileageDataForAutoLogin(
                    fragment.mainActivity,
                    af,
                    msgTag,
                    msgKey
                )
            }
        } else {
            PushUtil.requestPushMileage(fragment.mainActivity, af, msgTag, msgKey)
        }
    } else if (fragment.needToWaitAutoLogin) {
        LoginManager.getInstance()?.also {
            it.savePushMileageDataForAutoLogin(
                fragment.mainActivity,
                af,
                msgTag,
                msgKey
            )
        }
    }
}
