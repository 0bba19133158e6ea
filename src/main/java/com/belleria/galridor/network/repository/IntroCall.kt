/*
 * Holds the API client and an intro request; its suspending call() passes only the request's
 * propertyVersion to the API, not the whole request object.
 */
package com.belleria.galridor.network.repository

import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqIntro

class IntroCall(private val api: GalriDorApiInterface, private val request : ReqIntro)  {

    suspend fun call() =
        api.intro(request.propertyVersion)

}
