/*
 * Forwards API requests to the GalriDorApiRepository singleton and is itself reached through a
 * lazily created singleton. Both request paths end in the same delegated call, so a null result
 * means either that singleton was absent or the delegate returned null.
 */
package com.belleria.galridor.network.repository

import com.belleria.galridor.network.model.req.BaseReqModel
import com.belleria.galridor.network.model.res.ApiResponse

class GalriDorCacheRepository private constructor() : Repository() {

    private suspend fun getCacheOrRequestApi(api: API, request: BaseReqModel): ApiResponse? {

        if(request.isGetMethod) {

        }

        return GalriDorApiRepository.instance?.request(api, request, false)
    }

    private suspend fun requestApi(api: API, request: BaseReqModel, forceRequest: Boolean): ApiResponse? {
        // Unlike the other two methods, this passes the caller's forceRequest flag through
        // unchanged.
        return GalriDorApiRepository.instance?.request(api, request, forceRequest)
    }

    /**
     * Always delegates with forceRequest false, and returns null when GalriDorApiRepository.instance
     * is null.
     */
    suspend fun request(api: API, request: BaseReqModel): ApiResponse? {

        if(request.isGetMethod) {

        }

        return GalriDorApiRepository.instance?.request(api, request, false)
    }

    companion object {
        /**
         * The instance is created on the first read and kept afterwards, so assigning null makes
         * the next read build a fresh one.
         */
        var instance: GalriDorCacheRepository? = null
            get() {
                if (field == null) {
                    field = GalriDorCacheRepository()
                }
                return field
            }
    }
}
