/*
 * Forwards each invoke to the Disconnect use case, suspending until it finishes.
 */
package oauth.usecase.continuation

import com.navercorp.nid.oauth.domain.usecase.Disconnect

internal class DisconnectContinuation(private val disconnect: Disconnect) {
    suspend operator fun invoke() = disconnect.invoke()
}
