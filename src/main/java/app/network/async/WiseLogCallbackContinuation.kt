package app.network.async

import com.belleria.galridor.network.repository.GalriDorWiseLogRepository

/**
 * requestWithRetry always receives null for both arguments, and the result is untyped.
 */
suspend fun wiseLogCallbackContinuation(
    repository: GalriDorWiseLogRepository
): Any? = repository.requestWithRetry(null, null)
