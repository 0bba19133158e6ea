/*
 * Suspend wrapper that returns whatever Login's refreshToken produces when invoked.
 */
package oauth.usecase.continuation

import com.navercorp.nid.oauth.domain.usecase.Login

internal class RefreshTokenContinuation(private val login: Login) {
    suspend operator fun invoke() = login.refreshToken()
}
