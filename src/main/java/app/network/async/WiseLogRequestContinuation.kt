package app.network.async

import com.belleria.galridor.network.repository.GalriDorWiseLogRepository

/**
 * request always receives null, and the result comes back untyped as Any?.
 */
suspend fun wiseLogRequestContinuation(repository: GalriDorWiseLogRepository): Any? =
    repository.request(null)
