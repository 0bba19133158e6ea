/*
 * Declares the Retrofit endpoints the app calls for login, intro and widget data, server logging,
 * product sale checks, biometric setup and push agreements. Retrofit builds the implementation,
 * and each suspend method sends one request and returns the raw Response with its body parsed as a
 * Gson JsonObject, so callers must check the status and read the fields themselves. Request bodies
 * come from the Req model classes, while query and path values are plain arguments. The relative
 * paths are resolved against the base URL of the Retrofit instance that creates this interface.
 */
package com.belleria.galridor.network.api

import com.google.gson.JsonObject
import com.belleria.galridor.network.model.req.ReqAuthTokenLogin
import com.belleria.galridor.network.model.req.ReqAutoLogin
import com.belleria.galridor.network.model.req.ReqDelBiometrics
import com.belleria.galridor.network.model.req.ReqPushAgreement
import com.belleria.galridor.network.model.req.ReqPushMileage
import com.belleria.galridor.network.model.req.ReqRegBiometrics
import com.belleria.galridor.network.model.req.ReqServerLogging
import com.belleria.galridor.network.model.req.ReqWidget
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GalriDorApiInterface {
    /** 로그인 */
    @PUT("member/v1/apps/auth-token")
    suspend fun authTokenLogin(@Body params: ReqAuthTokenLogin): Response<JsonObject>?

    @POST("login/v1/app/auto")
    suspend fun autoLogin(@Body params: ReqAutoLogin): Response<JsonObject>?

    @POST("login/v1/app/session/auto")
    suspend fun autoLoginSession(@Body params: ReqAutoLogin): Response<JsonObject>?

    @POST("login/v1/info")
    suspend fun info(): Response<JsonObject>?

    @POST("login/v1/logout")
    suspend fun logout(): Response<JsonObject>?

    @GET("exhibition/v1/intro/app/info")
    suspend fun intro(@Query("propertyVersion") propertyVersion: Int): Response<JsonObject>?

    @GET("exhibition/v1/intro/app/lfStore")
    suspend fun lfStore(): Response<JsonObject>?

    @POST("exhibition/widget/v1")
    suspend fun widget(@Body params: ReqWidget): Response<JsonObject>?

    @GET("exhibition/v1/intro/firstPurchase")
    suspend fun checkFirstPurchase(): Response<JsonObject>?

    @POST("common/v1/logging")
    suspend fun serverLogging(@Body params: ReqServerLogging): Response<JsonObject>?

    @GET("product/detail/v1/sale-check/{productCode}")
    suspend fun productCheck(@Path("productCode") productCode: String): Response<JsonObject>?

    /** 바이오매트릭스 연동 */
    /** 생체인증 간편 인증 설정 등록 */
    @POST("member/v1/apps/biometrics")
    suspend fun regBiometrics(@Body params: ReqRegBiometrics): Response<JsonObject>?

    /** 생체인증 간편 인증 설정 삭제 */
    @HTTP(method = "DELETE", path = "member/v1/apps/biometrics", hasBody = true)
    suspend fun delBiometrics(@Body params: ReqDelBiometrics): Response<JsonObject>?

    /** 생체인증 중복 확인 */
    @GET("member/v1/apps/biometrics/duplicate-check")
    suspend fun checkBiometrics(@Query("deviceId") deviceId: String): Response<JsonObject>?

    /** 푸시 연동 */
    /** 푸시 동의 여부 조회 */
    @GET("member/v1/apps/push/agreement")
    suspend fun getPushAgreement(
        @Query("appDivision") appDivision : String,
        @Query("memberId") memberId : String,
    ): Response<JsonObject>?

    /** 푸시 동의 저장 */
    @POST("member/v1/apps/push/agreement")
    suspend fun setPushAgreement(@Body params: ReqPushAgreement): Response<JsonObject>?

    /** 야간 푸시 동의 저장 */
    @POST("member/v1/apps/push/agreement/night")
    suspend fun setNightPushAgreement(@Body params: ReqPushAgreement): Response<JsonObject>?

    @POST("member/v1/apps/push/mileage")
    suspend fun pushMileage(@Body params: ReqPushMileage): Response<JsonObject>?
}
