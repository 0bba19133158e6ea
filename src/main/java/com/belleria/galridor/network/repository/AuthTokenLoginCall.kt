/*
 * Passes a token-login request to the given API interface and returns its Retrofit response as is,
 * without parsing it.
 */
package com.belleria.galridor.network.repository

import com.google.gson.JsonObject
import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqAuthTokenLogin
import retrofit2.Response

suspend fun authTokenLoginCall(api: GalriDorApiInterface, request: ReqAuthTokenLogin): Response<JsonObject>? {
    return api.authTokenLogin(request)
}
