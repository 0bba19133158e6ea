/*
 * Image entry of a product, filled by Gson and parcelable for Android. It chooses between a
 * resolved app image URL and a raw URL.
 */
package com.belleria.galridor.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.manager.GalriDorData

class ProductImage() : Parcelable {
    @SerializedName("displaySequence")	var displaySequence = 0
    @SerializedName("type")				var type: String? = null
    @SerializedName("url")				var url: String? = null
    @SerializedName("appImageUrl")		var appImageUrl: String? = null

    /**
     * Prefers appImageUrl, resolved through GalriDorData.Web.getImageUrl with the given type. When
     * appImageUrl fails isExist, the raw url is returned unchanged.
     */
    fun getImageUrl(type: Int): String? {
        return if (isExist(appImageUrl)) GalriDorData.Web.getImageUrl(appImageUrl, type) else url
    }

    /**
     * True only when the URL chosen for type 2 passes isExist. The number is passed through to
     * getImageUrl unchanged.
     */
    val isImageItem: Boolean
        get() = isExist(getImageUrl(2))

    /**
     * Field order here must match the Parcel constructor, which reads displaySequence, type, url
     * and appImageUrl in that sequence. Reordering either side shifts values into the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(displaySequence)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(appImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        displaySequence = parcel.readInt()
        type = parcel.readString()
        url = parcel.readString()
        appImageUrl = parcel.readString()
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductImage> {
        override fun createFromParcel(parcel: Parcel): ProductImage {
            return ProductImage(parcel)
        }

        override fun newArray(size: Int): Array<ProductImage?> {
            return arrayOfNulls(size)
        }
    }
}
