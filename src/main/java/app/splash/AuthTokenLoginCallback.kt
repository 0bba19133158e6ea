/*
 * Chooses between logging the member in and reporting a failure from a single reply; on the login
 * path, the callback is never called.
 */
package app.splash

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.network.model.res.ApiResponse
import com.belleria.galridor.view.fragment.container.MainFragment

/**
 * Auth token login reply (kind 0): a member id in the answer logs that member in, as an auto login
 * answer does, in place of the stored member, and the progress shown for the request is hidden.
 * The callback hears only a failure: true when the server answered without a member or refused
 * the token (the member info message), false when there was no usable answer (try again).
 */
internal class AuthTokenLoginCallback(
    private val kind: Int,
    private val callback: ((isSuccess: Boolean) -> Unit)?
) : (ApiResponse?) -> Unit {
    override fun invoke(response: ApiResponse?) {
        val dto = response?.body?.loginResultDto
        // A successful response without a member id is treated as a failure, and the callback then
        // receives true.
        val isSuccess = response?.isSuccess() == true && dto?.memberId.isExist
        if (isSuccess) {
            LoginManager.instance?.run {
                // the answer carries no auto-login credentials, so the previous member's are dropped
                clearAutoLoginData()
                // The two nulls store no auto-login id or password with the session; the non-null
                // assertion holds because isSuccess required the dto to exist.
                saveLoginCookies(dto!!.sessionKey, null, null, dto.memberId)
                setLogin(true)
            }
            MainFragment.instance?.hideProgress()
        } else {
            // Example: a null response gives false || false, which is false; a successful reply
            // without a member id gives true.
            callback?.invoke(response?.isSuccess() == true || response?.isUnauthorizedError() == true)
        }
    }
}
