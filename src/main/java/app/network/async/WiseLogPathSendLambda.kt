package app.network.async

import com.belleria.galridor.network.api.GalriDorWiseLogInterface
import com.belleria.galridor.network.model.req.ReqWiseLog
import com.belleria.galridor.network.model.res.ResWiseLog
import retrofit2.Response

// 본체: api.send(path, queryMap) — 경로 지정 로그 전송
suspend fun wiseLogPathSendLambda(
    api: GalriDorWiseLogInterface,
    path: String,
    log: ReqWiseLog
): Response<ResWiseLog>? = api.send(path = path, params = log.queryMap)
