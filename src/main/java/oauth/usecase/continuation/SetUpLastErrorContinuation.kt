/*
 * Calls SetUpOAuthInfo.setUpLastErrorInfo with both arguments null as a suspend call.
 */
package oauth.usecase.continuation

import com.navercorp.nid.oauth.domain.usecase.SetUpOAuthInfo

internal class SetUpLastErrorContinuation(private val info: SetUpOAuthInfo) {
    suspend operator fun invoke() = info.setUpLastErrorInfo(null, null)
}
