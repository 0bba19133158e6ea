/*
 * Suspends on the repository's saveLastErrorInfo, passing null for both arguments on every
 * invocation.
 */
package oauth.repository.continuation

import com.navercorp.nid.oauth.data.repository.NidOAuthRepository

internal class LastErrorInfoContinuation(private val repository: NidOAuthRepository) {
    suspend operator fun invoke() = repository.saveLastErrorInfo(null, null)
}
