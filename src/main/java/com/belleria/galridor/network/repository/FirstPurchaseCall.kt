/*
 * Calls the interface's checkFirstPurchase endpoint, which takes no arguments, and returns its
 * Retrofit response unchanged.
 */
package com.belleria.galridor.network.repository

import com.google.gson.JsonObject
import com.belleria.galridor.network.api.GalriDorApiInterface
import retrofit2.Response

suspend fun firstPurchaseCall(api: GalriDorApiInterface): Response<JsonObject>? {
    return api.checkFirstPurchase()
}
