/*
 * Gson-mapped log reply with a code (-1 if absent), a message and a results map; isSuccess starts
 * false.
 */
package com.belleria.galridor.network.model.res

import com.google.gson.annotations.SerializedName

class ResWiseLog {
    @SerializedName("code")
    var code = -1

    @SerializedName("message")
    var message: String? = null

    @SerializedName("results")
    var results: Map<String, String>? = null

    var isSuccess = false


}
