/*
 * Gson-mapped error payload with server error details, message texts, HTTP status and trace id,
 * where only guideMessage is changed on assignment.
 */
package com.belleria.galridor.network.model.res

import com.google.gson.annotations.SerializedName

class ErrorBody {
    @SerializedName("application")
    var application: String? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("errorCode")
    var errorCode: String? = null

    @SerializedName("exceptionName")
    var exceptionName: String? = null

    @SerializedName("guideMessage")
    var guideMessage: String? = null
        set(value) {
            field = value?.replace("<br>", "\n")
        }

    @SerializedName("message")
    var message: String? = null

    @SerializedName("path")
    var path: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("timestamp")
    var timestamp: String? = null

    @SerializedName("traceId")
    var traceId: String? = null
}
