/*
 * Gson-mapped name lists for session storage, local storage and cookies, plus a browserCache flag.
 * Each list stays null when its key is missing.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class ClearWebViewData {
    @SerializedName("sessionstorageWhiteList")
    var sessionstorageWhiteList: List<String>? = null

    @SerializedName("localstorageWhiteList")
    var localstorageWhiteList: List<String>? = null

    @SerializedName("cookieWhiteList")
    var cookieWhiteList: List<String>? = null

    @SerializedName("browserCache")
    var browserCache = false
}
