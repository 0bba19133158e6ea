/*
 * Suspend wrapper that calls the repository's saveOAuthResult with null each time it is invoked.
 */
package oauth.repository.continuation

import com.navercorp.nid.oauth.data.repository.NidOAuthRepository

internal class OAuthResultContinuation(private val repository: NidOAuthRepository) {
    suspend operator fun invoke() = repository.saveOAuthResult(null)
}
