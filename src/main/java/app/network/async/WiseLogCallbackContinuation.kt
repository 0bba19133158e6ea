package app.network.async

import com.belleria.galridor.network.model.req.ReqWiseLog
import com.belleria.galridor.network.repository.GalriDorWiseLogRepository
import retrofit2.Response

/**
 * Forwards both arguments to requestWithRetry; the result is untyped.
 */
suspend fun wiseLogCallbackContinuation(
    repository: GalriDorWiseLogRepository,
    request: ReqWiseLog,
    f: suspend () -> Response<*>?
): Any? = repository.requestWithRetry(request, f)
