/*
 * Runs the Login use case with a null argument as a suspend call.
 */
package oauth.usecase.continuation

import com.navercorp.nid.oauth.domain.usecase.Login

internal class LoginContinuation(private val login: Login) {
    suspend operator fun invoke() = login.invoke(null)
}
