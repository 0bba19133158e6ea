/*
 * Builds a Gson-backed Retrofit client for the statistics collection server, taking the base URL
 * from the companion when the instance is created. When building fails, client is null and no
 * exception escapes.
 */
package com.belleria.galridor.network.service

import com.belleria.galridor.network.api.GalriDorWiseLogInterface
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** WiseLog 통계 수집 서버 */
class LFWiseLogService {

    companion object {
        const val wisePath = "collect"

        @JvmStatic
        var baseUrl: String = "https://wlog.galridor.co.kr/"
    }

    /** baseUrl 이 올바르지 않으면 null */
    val client: GalriDorWiseLogInterface? = runCatching {
        // Retrofit's baseUrl throws for a malformed URL or for one whose path does not end in a
        // slash. runCatching turns that into null, so callers must null-check client.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GalriDorWiseLogInterface::class.java)
    }.getOrNull()
}
