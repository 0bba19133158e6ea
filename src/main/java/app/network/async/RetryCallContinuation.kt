package app.network.async

import com.belleria.galridor.network.repository.BaseApiRepository

/**
 * Both arguments are always null, and the result comes back untyped as Any?.
 */
suspend fun retryCallContinuation(repository: BaseApiRepository): Any? =
    repository.retryCall(null, null)
