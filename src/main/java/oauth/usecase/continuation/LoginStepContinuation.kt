/*
 * Suspend wrapper that calls Login's a with a null argument on each invoke.
 */
package oauth.usecase.continuation

import com.navercorp.nid.oauth.domain.usecase.Login

internal class LoginStepContinuation(private val login: Login) {
    suspend operator fun invoke() = login.a(null)
}
