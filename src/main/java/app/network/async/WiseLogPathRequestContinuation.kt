package app.network.async

import com.belleria.galridor.network.repository.GalriDorWiseLogRepository

/**
 * Both arguments are always null, and the result comes back untyped as Any?.
 */
suspend fun wiseLogPathRequestContinuation(repository: GalriDorWiseLogRepository): Any? =
    repository.requestWithPath(null, null)
