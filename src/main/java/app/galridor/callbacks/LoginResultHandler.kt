/*
 * Acts as a one-argument callback for login results and picks its branch by the kind fixed at
 * construction. The non-zero branch hides the progress indicator and clears the stored auth token.
 * It then shows the user-info error popup when the value is true, or the general token-login error
 * popup when it is false.
 */
package app.galridor.callbacks

import com.belleria.galridor.R
import com.belleria.galridor.view.fragment.base.BaseMainLinkFragment

/**
 * BaseMainLinkFragment에서 발생하는 토큰 로그인 결과 콜백을 일반 클래스로 분리.
 *
 * kind=0: 로그인 성공 -> checkTokenLogin(true) 호출
 * kind=1: 토큰 로그인 결과(Boolean)에 따라 안내 팝업 표시
 */
class LoginResultHandler(
    private val fragment: BaseMainLinkFragment,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.checkTokenLogin(true)
            else -> {
                // A null or non-Boolean value throws here, before progress is hidden or the token
                // is cleared.
                val showConfirmDialog = value as Boolean
                fragment.hideProgress()
                fragment.clearAuthToken()
                if (showConfirmDialog) {
                    fragment.mainActivity?.showTokenLoginPopup(
                        fragment.getString(R.string.message_token_login_error_user_info),
                        false, null
                    )
                } else {
                    fragment.mainActivity?.showTokenLoginPopup(
                        fragment.getString(R.string.message_token_login_error),
                        false, null
                    )
                }
            }
        }
    }
}
