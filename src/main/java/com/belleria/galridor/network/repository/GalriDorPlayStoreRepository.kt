/*
 * Starts a Play Store lookup for a package name on the IO dispatcher, then hands the response to
 * an optional callback from a second coroutine. The deferred result is started first and awaited
 * in the caller's scope, or in the application lifecycle scope when none is given.
 */
package com.belleria.galridor.network.repository

import app.network.async.awaitResponseLambda
import app.network.async.googlePlayRequestLambda
import com.belleria.galridor.common.GalriDorApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Response

class GalriDorPlayStoreRepository private constructor() {

    fun request(packageName: String, callback: ((Response<String>) -> Unit)? = null, coroutineScope: CoroutineScope? = null) {
        // The async job runs in its own standalone scope, so cancelling coroutineScope does not
        // cancel the request itself.
        CoroutineScope(Dispatchers.IO).async { googlePlayRequestLambda(packageName) }.also { result ->
            @Suppress("UNCHECKED_CAST")
            (coroutineScope ?: GalriDorApplication.lifecycleScope).launch {
                // The cast widens the callback's parameter type. Exceptions raised while awaiting
                // are printed and swallowed, so the caller gets no failure signal.
                try { awaitResponseLambda(result, callback as ((Response<*>) -> Unit)?) } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    companion object {
        var instance: GalriDorPlayStoreRepository? = null
            get() {
                if (field == null) {
                    field = GalriDorPlayStoreRepository()
                }
                return field
            }
    }
}
