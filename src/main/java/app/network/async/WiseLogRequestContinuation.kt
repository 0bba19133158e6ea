package app.network.async

import com.belleria.galridor.network.model.req.ReqWiseLog
import com.belleria.galridor.network.repository.GalriDorWiseLogRepository

/**
 * Forwards the log to request; the result comes back untyped as Any?.
 */
suspend fun wiseLogRequestContinuation(repository: GalriDorWiseLogRepository, request: ReqWiseLog): Any? =
    repository.request(request)
