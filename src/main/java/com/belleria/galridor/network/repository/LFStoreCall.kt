/*
 * Holds the API client so that a suspending call() invokes its lfStore endpoint.
 */
package com.belleria.galridor.network.repository

import com.belleria.galridor.network.api.GalriDorApiInterface

class LFStoreCall(private val api: GalriDorApiInterface)  {

    suspend fun call() =
        api.lfStore()

}
