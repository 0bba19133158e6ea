/*
 * Holds the API client so that a suspending call() fetches info from it.
 */
package com.belleria.galridor.network.repository

import com.belleria.galridor.network.api.GalriDorApiInterface

class InfoCall(private val api: GalriDorApiInterface)  {

    suspend fun call() =
        api.info()

}
