package com.belleria.galridor.network.repository

import com.belleria.galridor.network.model.req.BaseReqModel
import com.belleria.galridor.network.model.res.ApiResponse

/**
 * API 요청을 수행하는 함수
 */
suspend fun runApiRequest(api: Repository.API, model: BaseReqModel, forceRefresh: Boolean): ApiResponse? {
        // GalriDorApiRepository 인스턴스를 가져와서 요청을 실행
        val instance = GalriDorApiRepository.getInstance()
        // Null means either no repository instance or a null response from request.
        return instance?.request(api, model, forceRefresh)
    }
