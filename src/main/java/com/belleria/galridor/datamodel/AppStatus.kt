/*
 * Holds a status record that Gson fills from the JSON keys code, codeNm and codeDesc; a missing
 * key leaves its field null.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class AppStatus {
    @SerializedName("code")
    var code : String? = null

    @SerializedName("codeNm")
    var codeNm : String? = null

    @SerializedName("codeDesc")
    var codeDesc : String? = null

    enum class Code {
        A01, A02
    }
}
