package app.galridor.callbacks

import com.belleria.galridor.R
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.view.fragment.base.BaseMainLinkFragment

/**
 * BaseMainLinkFragment에서 발생하는 로그인 관련 콜백을 일반 클래스로 분리.
 *
 * kind=0: 토큰 로그인 시도 → 결과를 LoginResultHandler(kind=1)로 전달
 * kind=1: 인증 토큰 삭제 후 토큰 로그인 팝업 표시
 * 그 외: 로그인 URL 재로드
 */
class LoginFlowAction(
    private val fragment: BaseMainLinkFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.showProgress()
                // The result goes to LoginResultHandler with kind 1, which hides the progress
                // shown above.
                LoginManager.getInstance()?.requestAuthTokenLogin(
                    fragment.authToken,
                    LoginResultHandler(fragment, 1)
                )
            }
            1 -> {
                // The token is cleared before the logout error popup is shown.
                fragment.clearAuthToken()
                fragment.mainActivity?.showTokenLoginPopup(
                    fragment.getString(R.string.message_token_login_logout_error),
                    false, null
                )
            }
            else -> {
                val baseUrl = GalriDorData.Web.Url.LOGIN.url
                // af is added only when afCode is non-null; afCode "A1" gives "<LOGIN url>?af=A1".
                val autoLoginUrl =
                    if (fragment.afCode != null) "$baseUrl?af=${fragment.afCode}" else baseUrl
                fragment.requestReload(autoLoginUrl)
            }
        }
    }
}
