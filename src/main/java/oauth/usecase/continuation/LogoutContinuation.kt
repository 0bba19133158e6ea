/*
 * Forwards each invoke to the Logout use case and returns its result.
 */
package oauth.usecase.continuation

import com.navercorp.nid.oauth.domain.usecase.Logout

internal class LogoutContinuation(private val logout: Logout) {
    suspend operator fun invoke() = logout.invoke()
}
