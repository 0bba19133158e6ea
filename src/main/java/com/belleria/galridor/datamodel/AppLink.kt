/*
 * Gson-mapped display start and end text, plus a landing value that stays -1 when absent.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class AppLink {
    @SerializedName("startDisplay")
    var startDisplay: String? = null

    @SerializedName("endDisplay")
    var endDisplay: String? = null

    @SerializedName("appDeepLinkLanding")
    var appDeepLinkLanding = -1

}
