/*
 * Exposes the repository's getInitState as a suspend call that callers invoke directly.
 */
package oauth.repository.continuation

import com.navercorp.nid.oauth.data.repository.NidOAuthRepository

internal class InitStateContinuation(private val repository: NidOAuthRepository) {
    suspend operator fun invoke() = repository.getInitState()
}
