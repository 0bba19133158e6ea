package app.splash

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.network.model.res.ApiResponse

/**
 * Auth token login reply (kind 0): a member id in the answer logs the member in, and the
 * callback learns whether it did.
 */
internal class AuthTokenLoginCallback(
    private val kind: Int,
    private val callback: ((isSuccess: Boolean) -> Unit)?
) : (ApiResponse?) -> Unit {
    override fun invoke(response: ApiResponse?) {
        val dto = response?.body?.loginResultDto
        val isSuccess = response?.isSuccess() == true && dto?.memberId.isExist
        if (isSuccess) {
            LoginManager.instance?.run {
                saveLoginCookies(dto!!.sessionKey, null, null, dto.memberId)
                setLogin(true)
            }
        }
        callback?.invoke(isSuccess)
    }
}
