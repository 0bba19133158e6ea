/*
 * Gson reply model holding the annotated header and body, plus fields for transport details such
 * as status code, cache flag, ETag and raw body text.
 */
package com.belleria.galridor.network.model.res

import com.google.gson.annotations.SerializedName

class ApiResponse {
    @SerializedName("header")
    var header: ResHeader? = null

    @SerializedName("body")
    var body: ResBody? = null

    var errorBody: ErrorBody? = null

    var statusMessage: String? = null

    var contentType: String? = null

    var isCache = false

    var receivedClientTime = 0L
    var responseETag: String? = null

    var bodyContent: String? = null

    var statusCode = -1

    /**
     * Only exactly 200 succeeds, and the default -1 means no status was set.
     */
    fun isSuccess(): Boolean = statusCode == 200

    fun isUnauthorizedError(): Boolean = statusCode == 401 || statusCode == 400
}
