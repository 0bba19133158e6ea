/*
 * Holds the API client and one biometrics-deletion request, and a suspending call() sends that
 * request object to the API unchanged.
 */
package com.belleria.galridor.network.repository

import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqDelBiometrics

class DelBiometricsCall(private val api: GalriDorApiInterface, private val request : ReqDelBiometrics)  {

    suspend fun call() =
        api.delBiometrics(request)

}
