/*
 * Holds a logo record that Gson reads from JSON. It has a display time window that decides whether
 * the logo is shown. It also has two local file-name fields that have no serialized names.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class Logo {

    object TYPE {
        const val PRELOADING = 0
        const val EVENT = 1
    }

    @SerializedName("id")                       var id:Int = 0
    @SerializedName("displayStartYmdt")         var displayStartYmdt:Long = 0L
    @SerializedName("displayEndYmdt")           var displayEndYmdt:Long = 0L
    @SerializedName("imageType")                var imageType:Int = 0
    @SerializedName("imageUrl")                 var imageUrl:String? = null
    @SerializedName("backgroundImageUrl")       var backgroundImageUrl:String? = null
    @SerializedName("imageWidth")               var imageWidth:Int = 0

    var fileImageName:String? = null
    var fileBackgroundImageName:String? = null

    /**
     * Equality compares only id, imageType, imageUrl and the two display times. Width, background
     * URL and file names are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is Logo) return false

        return   this.id == other.id
                && this.imageType == other.imageType
                && this.imageUrl == other.imageUrl
                && this.displayStartYmdt == other.displayStartYmdt
                && this.displayEndYmdt == other.displayEndYmdt
    }


    /**
     * True when the current epoch-millisecond time is within the window, with both ends included.
     * For example, with start 100 and end 200, a now of 200 gives true and 201 gives false.
     */
    fun isAvailable(): Boolean {
        val nowTime = System.currentTimeMillis()
        return !(nowTime > displayEndYmdt || displayStartYmdt > nowTime)
    }

    fun getId(): String {
        return id.toString()
    }
}
