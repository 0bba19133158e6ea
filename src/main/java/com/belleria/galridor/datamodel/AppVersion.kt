/*
 * Gson-mapped final and required version strings, each null when absent.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class AppVersion {
    @SerializedName("finalVersion")
    var finalVersion: String? = null

    @SerializedName("requiredVersion")
    var requiredVersion: String? = null
}
