/*
 * Sends WiseLog requests, either to the default endpoint or to a given path, and always returns a
 * ResWiseLog whose isSuccess flag marks the outcome. Each send first waits for a pcid through the
 * inherited waitForPcid, then gets a client from LFWiseLogService, and then runs through
 * requestWithRetry, which retries on socket, timeout and unknown-host failures. The retry budget
 * is stored on the request object, so calls that reuse the same request draw down a shared count.
 */
package com.belleria.galridor.network.repository

import android.util.Log
import app.network.async.wiseLogPathSendLambda
import app.network.async.wiseLogSendLambda
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.network.model.req.ReqWiseLog
import com.belleria.galridor.network.model.res.ResWiseLog
import com.belleria.galridor.network.service.LFWiseLogService
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.delay
import retrofit2.Response

class GalriDorWiseLogRepository private constructor() : Repository() {

    // Retries the call after a second on network errors while the request still has retries left
    suspend fun requestWithRetry(request: ReqWiseLog, call: (suspend () -> Response<*>?)): Response<*>? {
        return try {
            call()

        } catch (e: Exception) {
            when (e) {
                is SocketException,
                is SocketTimeoutException,
                is UnknownHostException -> {
                    // For example, a retryCount of 2 allows up to three attempts and ends at 0.
                    // Any other exception, or an exhausted count, yields null.
                    if (request.retryCount > 0) {
                        request.retryCount = request.retryCount - 1

                        delay(1000)

                        Log.d(TAG, "Retry WiseLog Call.")

                        // Each retry recurses and adds a stack frame. The decrement above is what
                        // ends the recursion.
                        requestWithRetry(request, call)

                    } else {
                        null
                    }

                }

                else -> null
            }
        }
    }

    suspend fun request(requestParams: ReqWiseLog): ResWiseLog {
        // This shared failure result is returned on every early exit and whenever no response or
        // body arrives.
        var failed = ResWiseLog().also {
            it.isSuccess = false
        }

        if (waitForPcid(true) == false) {
            return failed
        }

        val wiseLogService = LFWiseLogService().client ?: return failed

        val call = suspend { wiseLogSendLambda(wiseLogService, requestParams) }

        val response = requestWithRetry(requestParams, call)

        val url = response?.raw()?.request?.url

        LogUtil.d("GalriDorWiseLogRepository", "wiselog request : $url, response : ${response?.code()}, ${response?.message()}")

        // A null body, as Retrofit gives for error statuses, falls back to failed. Any non-null
        // body is marked successful.
        val result = response?.let {
            (it.body() as ResWiseLog?)?.also { body ->
                body.isSuccess = true
            }
        }

        return result ?: failed
    }

    /**
     * Follows the same flow as request, except that the send goes to the given path.
     */
    suspend fun requestWithPath(path: String, requestParams: ReqWiseLog): ResWiseLog {
        var failed = ResWiseLog().also {
            it.isSuccess = false
        }

        if (waitForPcid(true) == false) {
            return failed
        }

        val wiseLogService = LFWiseLogService().client ?: return failed

        val call = suspend { wiseLogPathSendLambda(wiseLogService, path, requestParams) }

        val response = requestWithRetry(requestParams, call)

        val url = response?.raw()?.request?.url

        LogUtil.d("GalriDorWiseLogRepository", "wiselog request : $url, response : ${response?.code()}, ${response?.message()}")

        val result = response?.let {
            (it.body() as ResWiseLog?)?.also { body ->
                body.isSuccess = true
            }
        }

        return result ?: failed
    }

    companion object {
        @get:JvmName("instance")
        var instance: GalriDorWiseLogRepository? = null
            get() {
                if (field == null) {
                    field = GalriDorWiseLogRepository()
                }
                return field
            }

        /**
         * Exposes the same lazy singleton to Java callers as a static method.
         */
        @JvmStatic
        fun getInstance() = instance
    }
}
