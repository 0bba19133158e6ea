/*
 * Declares one GET call that sends log parameters to a path chosen at call time and parses the
 * reply as ResWiseLog.
 */
package com.belleria.galridor.network.api

import com.belleria.galridor.network.model.res.ResWiseLog
import com.belleria.galridor.network.service.LFWiseLogService
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface GalriDorWiseLogInterface {
    /**
     * path defaults to LFWiseLogService.wisePath, which is read again at each call. Each map entry
     * becomes one query parameter.
     */
    @GET("{path}")
    suspend fun send(
        @Path("path") path: String = LFWiseLogService.wisePath,
        @QueryMap params: Map<String, String>,
    ): Response<ResWiseLog>?
}
