/*
 * Forwards an auto-login request to the interface's autoLogin endpoint and returns the Retrofit
 * response uninspected.
 */
package com.belleria.galridor.network.repository

import com.google.gson.JsonObject
import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqAutoLogin
import retrofit2.Response

suspend fun autoLoginCall(api: GalriDorApiInterface, request: ReqAutoLogin): Response<JsonObject>? {
    return api.autoLogin(request)
}
