/*
 * Store id and name, each read by Gson from the key of the same name.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class Store {
    @SerializedName("storeId") var storeId: String? = null
    @SerializedName("storeName") var storeName: String? = null
}
