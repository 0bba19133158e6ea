/*
 * Checks biometric status through the interface's checkBiometrics endpoint and returns its
 * Retrofit response unchanged.
 */
package com.belleria.galridor.network.repository

import com.google.gson.JsonObject
import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqCheckBiometrics
import retrofit2.Response

suspend fun checkBiometricsCall(api: GalriDorApiInterface, biometrics: ReqCheckBiometrics): Response<JsonObject>? {
    // Only the model's deviceId is passed to the endpoint.
    return api.checkBiometrics(
        deviceId = biometrics.deviceId
    )
}
