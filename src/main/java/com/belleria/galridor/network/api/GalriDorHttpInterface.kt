package com.belleria.galridor.network.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The page body comes back as a String, so this Retrofit instance needs a String converter.
 */
interface GalriDorHttpInterface {
    /** 외부 앱스토어 연동 */
    /** 외부 앱스토어 연동 - 구글 플레이 스토어 */
    @GET("store/apps/details")
    suspend fun getGooglePlay(@Query("id") id: String): Response<String>?
}
