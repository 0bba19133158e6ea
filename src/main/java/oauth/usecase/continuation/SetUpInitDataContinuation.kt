/*
 * Calls SetUpOAuthInfo.initData with all six arguments null, suspending until it returns.
 */
package oauth.usecase.continuation

import com.navercorp.nid.oauth.domain.usecase.SetUpOAuthInfo

internal class SetUpInitDataContinuation(private val info: SetUpOAuthInfo) {
    suspend operator fun invoke() = info.initData(null, null, null, null, null, null)
}
