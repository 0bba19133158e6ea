package com.belleria.galridor.network.repository

import com.belleria.galridor.network.model.req.ReqWiseLog
import java.util.HashMap

/**
 * 로그를 전송하는 함수
 */
suspend fun sendWiseLog(params: HashMap<String?, String?>) {
    val instance = GalriDorWiseLogRepository.instance
    // Without a repository instance the log is dropped and params go unused.
    if (instance != null) {
        // request 함수를 호출하여 로그 전송
        val log = ReqWiseLog().map(params)
        instance.request(log)
    }
}
