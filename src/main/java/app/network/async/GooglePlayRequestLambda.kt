/*
 * Asks a newly built LFPlayStoreService client for the package's Google Play response.
 */
package app.network.async

import com.belleria.galridor.network.service.LFPlayStoreService
import retrofit2.Response

suspend fun googlePlayRequestLambda(packageName: String): Response<String>? =
    LFPlayStoreService().client.getGooglePlay(packageName)
