/*
 * Sends the log's queryMap as params through api.send, passing no path, and returns the nullable
 * Response.
 */
package app.network.async

import com.belleria.galridor.network.api.GalriDorWiseLogInterface
import com.belleria.galridor.network.model.req.ReqWiseLog
import com.belleria.galridor.network.model.res.ResWiseLog
import retrofit2.Response

suspend fun wiseLogSendLambda(api: GalriDorWiseLogInterface, log: ReqWiseLog): Response<ResWiseLog>? =
    api.send(params = log.queryMap)
