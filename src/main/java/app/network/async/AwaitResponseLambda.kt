package app.network.async

import kotlinx.coroutines.Deferred
import retrofit2.Response

/**
 * A null callback still awaits the response, then drops it; a null response is dropped too.
 */
suspend fun awaitResponseLambda(deferred: Deferred<Response<*>?>, callback: ((Response<*>) -> Unit)?) {
    // await() rethrows if the deferred failed or was cancelled, so the callback is skipped.
    deferred.await()?.run { callback?.invoke(this) }
}
