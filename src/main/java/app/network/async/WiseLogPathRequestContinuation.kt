package app.network.async

import com.belleria.galridor.network.model.req.ReqWiseLog
import com.belleria.galridor.network.repository.GalriDorWiseLogRepository

/**
 * Forwards both arguments to requestWithPath; the result comes back untyped as Any?.
 */
suspend fun wiseLogPathRequestContinuation(repository: GalriDorWiseLogRepository, path: String, request: ReqWiseLog): Any? =
    repository.requestWithPath(path, request)
