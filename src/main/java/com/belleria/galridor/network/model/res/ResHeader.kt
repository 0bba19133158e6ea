/*
 * Gson-mapped reply header holding the result code and result data, both null when absent.
 */
package com.belleria.galridor.network.model.res

import com.google.gson.annotations.SerializedName

class ResHeader {
    @SerializedName("resultCode")
    var resultCode: String? = null

    @SerializedName("resultData")
    var resultData: String? = null
}
