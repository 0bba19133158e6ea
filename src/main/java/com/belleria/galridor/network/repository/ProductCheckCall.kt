/*
 * Holds the API client and a product-check request; its suspending call() passes only the
 * request's productCode to the API, not the whole request object.
 */
package com.belleria.galridor.network.repository

import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqProductCheck

class ProductCheckCall(private val api: GalriDorApiInterface, private val request : ReqProductCheck)  {

    suspend fun call() =
        api.productCheck(request.productCode)

}
