package com.belleria.galridor.network.repository

import com.belleria.galridor.network.model.res.ApiResponse
import kotlinx.coroutines.Deferred

/**
 * 비동기적으로 Deferred 객체로부터 결과를 받아오고, 콜백으로 전달하는 함수
 */
suspend fun awaitDeferredResult(deferred: Deferred<ApiResponse?>, callback: ((ApiResponse?) -> Unit)?) {
    // If the deferred failed, await rethrows and the callback never runs.
    val apiResponse = deferred.await() // Deferred 객체로부터 결과 기다림
    callback?.invoke(apiResponse) // 콜백 호출
}
