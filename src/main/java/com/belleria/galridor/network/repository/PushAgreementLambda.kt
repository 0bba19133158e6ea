/*
 * Wraps one push agreement call as an invocable object. It binds the API interface and the
 * request, so invoking it later performs the call.
 */
package com.belleria.galridor.network.repository

import com.google.gson.JsonObject
import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqPushAgreement
import retrofit2.Response

class PushAgreementLambda(
    private val apiInterface: GalriDorApiInterface,
    private val agreement: ReqPushAgreement,
) {
    suspend operator fun invoke(): Response<JsonObject>? {
        return apiInterface.setPushAgreement(agreement)
    }
}
