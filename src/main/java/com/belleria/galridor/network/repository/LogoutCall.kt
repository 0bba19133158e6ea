/*
 * Holds the API client so that a suspending call() sends a logout through it.
 */
package com.belleria.galridor.network.repository

import com.belleria.galridor.network.api.GalriDorApiInterface

class LogoutCall(private val api: GalriDorApiInterface)  {

    suspend fun call() =
        api.logout()

}
