/*
 * Gson form of a splash entry: id, URL, order, and begin and end times kept as strings.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class SplashDTO {
    @SerializedName("id")
    var id:String? = null
    @SerializedName("url")
    var url:String? = null

    @SerializedName("order")
    var order:Int = 0

    @SerializedName("beginYmdt")
    var beginYmdt:String? = null

    @SerializedName("endYmdt")
    var endYmdt:String? = null

}
