/*
 * Fetches the push agreement through the API client, passing the request's appDivision and
 * memberId; if either is null, call() throws NullPointerException before the API is reached.
 */
package com.belleria.galridor.network.repository

import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqPushAgreement

class PushAgreementCall(private val api: GalriDorApiInterface, private val request : ReqPushAgreement)  {

    suspend fun call() =
        api.getPushAgreement(request.appDivision!!, request.memberId!!)

}
