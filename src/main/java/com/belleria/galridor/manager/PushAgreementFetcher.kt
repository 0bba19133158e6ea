/*
 * Asks the server for the logged-in member's push agreement with a ReqPushAgreement marked as GET
 * that carries only the app division and member id. The reply is handled by
 * LoginPushResultHandler, which gets both listeners and two string holders by reference.
 */
package com.belleria.galridor.manager

import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.network.model.req.ReqPushAgreement
import com.belleria.galridor.network.repository.Repository
import app.splash.LoginPushResultHandler
import kotlin.jvm.internal.Ref

class PushAgreementFetcher(
    private val listener: BelnoVexApiManager.BelnoVexListener?,
    private val serverListener: PushManager.PushManagerServerListener?
) {
    fun fetch() {
        // Both holders start as empty strings, unlike the unset holder the setters pass.
        val belnoVexId = Ref.ObjectRef<String>().apply { element = "" }
        val pushAgree = Ref.ObjectRef<String>().apply { element = "" }

        val body = ReqPushAgreement(
            appDivision = "J",
            memberId = LoginManager.getInstance()?.member?.userId
        ).apply { isGetMethod = true }

        Repository.send(
            Repository.API.GET_PUSH_AGREEMENT,
            body,
            LoginPushResultHandler(belnoVexId, pushAgree, listener, serverListener)
        )
    }
}
