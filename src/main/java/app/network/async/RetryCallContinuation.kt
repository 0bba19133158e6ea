package app.network.async

import com.belleria.galridor.network.model.req.BaseReqModel
import com.belleria.galridor.network.repository.BaseApiRepository
import com.google.gson.JsonObject
import retrofit2.Response

/**
 * Forwards both arguments to retryCall; the result comes back untyped as Any?.
 */
suspend fun retryCallContinuation(
    repository: BaseApiRepository,
    request: BaseReqModel,
    call: suspend () -> Response<JsonObject>?
): Any? = repository.retryCall(request, call)
