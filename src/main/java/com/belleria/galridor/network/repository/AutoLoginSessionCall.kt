/*
 * Sends the same ReqAutoLogin model as autoLoginCall, but to the autoLoginSession endpoint, and
 * returns the response as is.
 */
package com.belleria.galridor.network.repository

import com.google.gson.JsonObject
import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqAutoLogin
import retrofit2.Response

suspend fun autoLoginSessionCall(api: GalriDorApiInterface, request: ReqAutoLogin): Response<JsonObject>? {
    return api.autoLoginSession(request)
}
