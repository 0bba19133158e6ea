/*
 * Sends one typed API request to the server and hands the result back as an ApiResponse. request()
 * is the entry point. It logs the endpoint path and returns a local status of -990 when the device
 * has no network. Otherwise a `when` over Repository.API casts the BaseReqModel to the matching
 * request type and calls one per-endpoint method. Each of those methods builds a client from the
 * request's prevEtag and isGetMethod, runs the service call inside retryCall(request), and passes
 * the response, request, api and sendFromCache to afterApiResponse from BaseApiRepository. The
 * only state this class holds is the lazily created singleton in the companion.
 */
package com.belleria.galridor.network.repository

import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.network.model.req.BaseReqModel
import com.belleria.galridor.network.model.req.ReqAuthTokenLogin
import com.belleria.galridor.network.model.req.ReqAutoLogin
import com.belleria.galridor.network.model.req.ReqCheckBiometrics
import com.belleria.galridor.network.model.req.ReqDelBiometrics
import com.belleria.galridor.network.model.req.ReqFirstPurchase
import com.belleria.galridor.network.model.req.ReqInfo
import com.belleria.galridor.network.model.req.ReqIntro
import com.belleria.galridor.network.model.req.ReqLFStore
import com.belleria.galridor.network.model.req.ReqLogout
import com.belleria.galridor.network.model.req.ReqProductCheck
import com.belleria.galridor.network.model.req.ReqPushAgreement
import com.belleria.galridor.network.model.req.ReqPushMileage
import com.belleria.galridor.network.model.req.ReqRegBiometrics
import com.belleria.galridor.network.model.req.ReqServerLogging
import com.belleria.galridor.network.model.req.ReqWidget
import com.belleria.galridor.network.model.res.ApiResponse
import com.belleria.galridor.network.service.LFApiService

/**
 * The private constructor means callers reach the repository only through the companion's instance
 * or getInstance().
 */
class GalriDorApiRepository private constructor() : BaseApiRepository() {

    companion object {

        @get:JvmName("instance")
        var instance: GalriDorApiRepository? = null
            get() {
                // A new repository is created on the first read and after any null assignment.
                // Later reads return the stored object.
                if (field == null) {
                    field =
                        com.belleria.galridor.network.repository.GalriDorApiRepository()
                }
                return field
            }

        /**
         * The declared return type is nullable, but the getter above never returns null, because
         * it fills the field before returning.
         */
        @JvmStatic
        fun getInstance() = instance
    }


    // 1. API List
    suspend fun authTokenLogin(
        api: Repository.API,
        request: ReqAuthTokenLogin,
        sendFromCache: Boolean
    ): ApiResponse {

        // Every call creates a new LFApiService and client. The previous ETag and the GET flag
        // from the request decide how that client is configured.
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        // The lambda captures the client built above, so any repeated invocation by retryCall goes
        // through the same client. The request is passed alongside the lambda.
        val response =
            retryCall(request) {
                client.requestAuthTokenLogin(request)
            }

        // The processed result from afterApiResponse is returned as is. The api and sendFromCache
        // arguments are forwarded only for that post-processing step.
        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun autoLogin(
        api: Repository.API,
        request: ReqAutoLogin,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                // AUTO_LOGIN and AUTO_LOGIN_SESSION both take ReqAutoLogin and differ only in the
                // service method they call.
                client.requestAutoLogin(request)
            }
        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun autoLoginSession(
        api: Repository.API,
        request: ReqAutoLogin,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                client.requestAutoLoginSession(request)
            }
        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun checkBiometrics(
        api: Repository.API,
        request: ReqCheckBiometrics,
        sendFromCache: Boolean
    ): ApiResponse {

        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                client.requestCheckBiometrics(request)
            }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun checkFirstPurchase(
        api: Repository.API,
        request: ReqFirstPurchase,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                // The service call takes no arguments. The request only configures the client and
                // is handed to retryCall and afterApiResponse.
                client.requestFirstPurchase()
            }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun deleteBiometrics(
        api: Repository.API,
        request: ReqDelBiometrics,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                client.requestDelBiometrics(request)
            }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun getPushAgreement(
        api: Repository.API,
        request: ReqPushAgreement,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        // A missing appDivision or memberId stops the call after the client is built but before
        // any request is sent. The caller gets a default ApiResponse with no afterApiResponse
        // processing. setPushAgreement sends the same model type without this check.
        if (isNotExist(request.appDivision) || isNotExist(request.memberId)) {
            return ApiResponse()
        }

        val response = retryCall(request) {
            client.requestPushAgreement(request)
        }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun info(
        api: Repository.API,
        request: ReqInfo,
        sendFromCache: Boolean
    ): ApiResponse {
        // The client is built the same way as in the other methods. Only the formatting differs.
        val client = LFApiService().getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                // Like requestFirstPurchase, this call sends nothing from the request. The request
                // still controls the ETag and GET setting of the client.
                client.requestInfo()
            }

        return afterApiResponse(
            response,
            request,
            api,
            sendFromCache
        )
    }

    suspend fun intro(
        api: Repository.API,
        request: ReqIntro,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response = retryCall(request) {
            client.requestIntro(request)
        }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun lfStore(
        api: Repository.API,
        request: ReqLFStore,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                // There is no request body or argument here either. ReqLFStore matters only for
                // the client setup and the retry and post-processing steps.
                client.requestLFStore()
            }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun logout(
        api: Repository.API,
        request: ReqLogout,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService().getClient(request.prevEtag, request.isGetMethod)

        val response = retryCall(request) {
            // Logout sends no request fields. The response still passes through afterApiResponse
            // like every other endpoint.
            client.requestLogout()
        }

        return afterApiResponse(
            response,
            request,
            api,
            sendFromCache
        )
    }

    suspend fun productCheck(
        api: Repository.API,
        request: ReqProductCheck,
        sendFromCache: Boolean
    ): ApiResponse {

        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response = retryCall(request) {
            client.requestProductCheck(request)
        }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun pushMileage(
        api: Repository.API,
        request: ReqPushMileage,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response = retryCall(request) {
            client.requestPushMileage(request)
        }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun registerBiometrics(
        api: Repository.API,
        request: ReqRegBiometrics,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response = retryCall(request) {
            client.requestRegBiometrics(request)
        }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun serverLogging(
        api: Repository.API,
        request: ReqServerLogging,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response = retryCall(request) {
            // Server logging goes through the same retry and post-processing path as user-facing
            // calls.
            client.requestServerLogging(request)
        }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun setPushAgreement(
        api: Repository.API,
        request: ReqPushAgreement,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                // This is the same service method that getPushAgreement uses. The two endpoints
                // differ only in the guard on appDivision and memberId, which applies to the get
                // call alone.
                client.requestPushAgreement(request)
            }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun setNightPushAgreement(
        api: Repository.API,
        request: ReqPushAgreement,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                // Night push agreement uses its own service method but shares the ReqPushAgreement
                // model with the get and set endpoints.
                client.requestNightPushAgreement(request)
            }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    suspend fun widget(
        api: Repository.API,
        request: ReqWidget,
        sendFromCache: Boolean
    ): ApiResponse {
        val client = LFApiService()
            .getClient(request.prevEtag, request.isGetMethod)

        val response =
            retryCall(request) {
                // The widget endpoint is reached through requestGetWidget.
                client.requestGetWidget(request)
            }

        return afterApiResponse(response, request, api, sendFromCache)
    }

    /**
     * sendFromCache defaults to false, so callers that leave it out send it as false to
     * afterApiResponse.
     */
    suspend fun request(
        api: Repository.API,
        request: BaseReqModel,
        sendFromCache: Boolean = false
    ): ApiResponse {

        // The endpoint path is logged before the network check, so calls that end with the offline
        // result are logged too.
        LogUtil.d("API_CALL", "REQUEST :: ${api.path}")

        // Without a network connection, answer locally with status code -990
        if (!DeviceUtil.isNetworkAvailable()) {
            // The -990 response is built locally and returned without calling afterApiResponse, so
            // nothing downstream of this class sees it processed.
            return ApiResponse().apply { statusCode = -990 }
        }

        // The `when` is an expression with no else branch, so every Repository.API constant needs
        // a branch here or the code will not compile. Each branch casts the request unchecked: a
        // model whose type does not match the chosen api throws ClassCastException. For example,
        // passing ReqInfo with Repository.API.LOGOUT fails at the cast before any network call.
        return when (api) {
            Repository.API.INTRO -> intro(api, request as ReqIntro, sendFromCache)
            Repository.API.LF_STORE -> lfStore(api, request as ReqLFStore, sendFromCache)
            Repository.API.AUTO_LOGIN -> autoLogin(api, request as ReqAutoLogin, sendFromCache)
            // AUTO_LOGIN_SESSION expects the same ReqAutoLogin model as AUTO_LOGIN.
            Repository.API.AUTO_LOGIN_SESSION -> autoLoginSession(
                api,
                request as ReqAutoLogin,
                sendFromCache
            )
            Repository.API.INFO -> info(api, request as ReqInfo, sendFromCache)
            Repository.API.LOGOUT -> logout(api, request as ReqLogout, sendFromCache)
            Repository.API.PUSH_MILEAGE -> pushMileage(
                api,
                request as ReqPushMileage,
                sendFromCache
            )
            Repository.API.PRODUCT_CHECK -> productCheck(
                api,
                request as ReqProductCheck,
                sendFromCache
            )
            // GET, SET and SET_NIGHT push agreement all cast to ReqPushAgreement, so one model
            // type serves all three endpoints.
            Repository.API.GET_PUSH_AGREEMENT -> getPushAgreement(
                api,
                request as ReqPushAgreement,
                sendFromCache
            )
            Repository.API.SET_PUSH_AGREEMENT -> setPushAgreement(
                api,
                request as ReqPushAgreement,
                sendFromCache
            )
            Repository.API.SET_NIGHT_PUSH_AGREEMENT -> setNightPushAgreement(
                api,
                request as ReqPushAgreement,
                sendFromCache
            )
            Repository.API.REG_BIOMETRIC -> registerBiometrics(
                api,
                request as ReqRegBiometrics,
                sendFromCache
            )
            Repository.API.DEL_BIOMETRIC -> deleteBiometrics(
                api,
                request as ReqDelBiometrics,
                sendFromCache
            )
            Repository.API.CHECK_BIOMETRIC -> checkBiometrics(
                api,
                request as ReqCheckBiometrics,
                sendFromCache
            )
            // CHECK_FIRST_PURCHASE still needs a ReqFirstPurchase, even though its service call
            // reads no fields from it.
            Repository.API.CHECK_FIRST_PURCHASE -> checkFirstPurchase(
                api,
                request as ReqFirstPurchase,
                sendFromCache
            )
            Repository.API.AUTH_TOKEN_LOGIN -> authTokenLogin(
                api,
                request as ReqAuthTokenLogin,
                sendFromCache
            )
            Repository.API.SERVER_LOGGING -> serverLogging(
                api,
                request as ReqServerLogging,
                sendFromCache
            )
            // WIDGET is the last endpoint, and its result is returned like all the others.
            Repository.API.WIDGET -> widget(api, request as ReqWidget, sendFromCache)
        }
    }
}
