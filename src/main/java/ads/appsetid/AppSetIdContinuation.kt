/*
 * Lets a caller suspend on an AppSetIdManagerImplCommon call through invoke, passing its own
 * continuation on without interception, so the call either returns a value at once or suspends and
 * resumes later.
 */
package ads.appsetid

import androidx.privacysandbox.ads.adservices.appsetid.AppSetIdManagerImplCommon
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class AppSetIdContinuation(private val common: AppSetIdManagerImplCommon) {
    // Hands the caller's continuation to the static suspend implementation.
    suspend operator fun invoke(): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
        AppSetIdManagerImplCommon.a(common, continuation)
    }
}
