/*
 * Start and end text for an event icon, set through the constructor or by Gson.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class EventIconPeriod(startDt: String? = null, endDt: String? = null) {
    @SerializedName("startDt")
    var startDt: String? = startDt

    @SerializedName("endDt")
    var endDt: String? = endDt
}
