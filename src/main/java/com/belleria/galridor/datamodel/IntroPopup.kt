/*
 * Gson-mapped popup entry with a numeric id (0 when absent) and a URL.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class IntroPopup {
    @SerializedName("id")
    var id = 0

    @SerializedName("url")
    var url: String? = null
}
