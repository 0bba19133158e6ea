/*
 * Creates a new Retrofit client for each request. An OkHttp interceptor adds the user agent, the
 * web cookies and, for GET requests with a known ETag, a conditional header. Client then maps each
 * request method onto a repository call or a direct interface call on that instance. The base url
 * is read from GalriDorData when the client is built, so a changed debug server applies only to
 * clients built afterwards. The GET flag is used twice: by the interceptor for the ETag header,
 * and by Client to choose between the two push agreement calls.
 */
package com.belleria.galridor.network.service

import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqAuthTokenLogin
import com.belleria.galridor.network.model.req.ReqAutoLogin
import com.belleria.galridor.network.model.req.ReqCheckBiometrics
import com.belleria.galridor.network.model.req.ReqDelBiometrics
import com.belleria.galridor.network.model.req.ReqIntro
import com.belleria.galridor.network.model.req.ReqProductCheck
import com.belleria.galridor.network.model.req.ReqPushAgreement
import com.belleria.galridor.network.model.req.ReqPushMileage
import com.belleria.galridor.network.model.req.ReqRegBiometrics
import com.belleria.galridor.network.model.req.ReqServerLogging
import com.belleria.galridor.network.model.req.ReqWidget
import com.belleria.galridor.network.repository.DelBiometricsCall
import com.belleria.galridor.network.repository.InfoCall
import com.belleria.galridor.network.repository.IntroCall
import com.belleria.galridor.network.repository.LFStoreCall
import com.belleria.galridor.network.repository.LogoutCall
import com.belleria.galridor.network.repository.NightPushAgreementLambda
import com.belleria.galridor.network.repository.ProductCheckCall
import com.belleria.galridor.network.repository.PushAgreementCall
import com.belleria.galridor.network.repository.PushAgreementLambda
import com.belleria.galridor.network.repository.authTokenLoginCall
import com.belleria.galridor.network.repository.autoLoginCall
import com.belleria.galridor.network.repository.autoLoginSessionCall
import com.belleria.galridor.network.repository.checkBiometricsCall
import com.belleria.galridor.network.repository.fetchWidget
import com.belleria.galridor.network.repository.firstPurchaseCall
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** 앱 API 클라이언트. 요청마다 ETag / GET 여부에 맞춰 만든다. */
class LFApiService {

    fun getClient(prevEtag: String, isGetMethod: Boolean): Client {
        // Each call builds a new OkHttpClient, so clients built this way share no connection pool
        // with each other.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                // The header is skipped when the application instance is missing or no user agent
                // is returned.
                GalriDorApplication.instance?.let { CommUtil.getDefaultUserAgent(it) }?.let { builder.header("User-Agent", it) }
                // Read per request, so cookie changes made after the client was built are still
                // sent; an empty cookie string sends no header.
                CookieUtil.getWebCookie().let { if (it.isExist()) builder.header("Cookie", it) }
                // Example: prevEtag "abc" on a GET sends If-None-Match: abc, letting the server
                // answer 304 Not Modified; a POST, or an empty ETag, leaves the header out.
                if (isGetMethod && prevEtag.isExist()) builder.header("If-None-Match", prevEtag)
                chain.proceed(builder.build())
            }
            .build()
        // Retrofit requires a base url that ends in '/', and serverUrl adds one in both branches.
        val api = Retrofit.Builder()
            .baseUrl(GalriDorData.serverUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GalriDorApiInterface::class.java)
        return Client(api, isGetMethod)
    }

    /**
     * Holds one interface instance and the GET flag; every method is a suspend call that runs on
     * the caller's coroutine.
     */
    class Client(private val api: GalriDorApiInterface, private val isGetMethod: Boolean) {
        suspend fun requestAuthTokenLogin(request: ReqAuthTokenLogin) = authTokenLoginCall(api, request)
        suspend fun requestAutoLogin(request: ReqAutoLogin) = autoLoginCall(api, request)
        suspend fun requestAutoLoginSession(request: ReqAutoLogin) = autoLoginSessionCall(api, request)
        suspend fun requestCheckBiometrics(request: ReqCheckBiometrics) = checkBiometricsCall(api, request)
        suspend fun requestFirstPurchase() = firstPurchaseCall(api)
        suspend fun requestDelBiometrics(request: ReqDelBiometrics) = DelBiometricsCall(api, request).call()
        /**
         * Registration, push mileage and server logging call the interface directly; the other
         * methods go through the repository wrappers.
         */
        suspend fun requestRegBiometrics(request: ReqRegBiometrics) = api.regBiometrics(request)
        /** 조회(GET)와 저장(POST)이 같은 요청 모델을 쓴다 */
        suspend fun requestPushAgreement(request: ReqPushAgreement) =
            if (isGetMethod) PushAgreementCall(api, request).call() else PushAgreementLambda(api, request)()
        /**
         * The night agreement always takes the lambda path, whatever isGetMethod says.
         */
        suspend fun requestNightPushAgreement(request: ReqPushAgreement) = NightPushAgreementLambda(api, request)()
        suspend fun requestPushMileage(request: ReqPushMileage) = api.pushMileage(request)
        suspend fun requestInfo() = InfoCall(api).call()
        suspend fun requestIntro(request: ReqIntro) = IntroCall(api, request).call()
        suspend fun requestLFStore() = LFStoreCall(api).call()
        suspend fun requestLogout() = LogoutCall(api).call()
        suspend fun requestProductCheck(request: ReqProductCheck) = ProductCheckCall(api, request).call()
        suspend fun requestServerLogging(request: ReqServerLogging) = api.serverLogging(request)
        suspend fun requestGetWidget(request: ReqWidget) = fetchWidget(api, request)
    }
}
