/*
 * Brand group model filled by Gson from JSON and made Parcelable so it can be passed in an Intent
 * or Bundle. Most fields carry explicit JSON names. brandTabId, isOutlet, isSelected and
 * brdshopUrl have no annotation, so Gson matches them by field name. The parcel constructor and
 * writeToParcel must agree exactly on field order and encoding, or the fields are read back
 * shifted.
 */
package com.belleria.galridor.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BrandGroup : Parcelable {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("displaySequence")
    var displaySequence = 0

    @SerializedName("engName")
    var engName: String? = null

    @SerializedName("homepage")
    var homepage = false

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("usable")
    var usable = false

    @SerializedName("titleImageUrl")
    var titleImageUrl: String? = null

    @SerializedName("productCount")
    var productCount = 0

    @SerializedName("brandGroupShopType")
    var brandGroupShopType = 0

    @SerializedName("favorite")
    var favorite: Boolean = false

    var brandTabId: String? = null
    var isOutlet: Boolean = false
    var isSelected: Boolean = false
    var brdshopUrl: String? = null

    constructor()

    /**
     * Sets only id and name. Every other field keeps its default: null, 0 or false.
     */
    constructor(id: Long, name: String?) {
        this.id = id
        this.name = name
    }

    /**
     * Reads in exactly the order writeToParcel writes. Each Boolean is one byte, and any nonzero
     * byte means true.
     */
    constructor(source: Parcel) {
        description = source.readString()
        displaySequence = source.readInt()
        engName = source.readString()
        homepage = source.readByte().toInt() != 0
        id = source.readLong()
        imageUrl = source.readString()
        name = source.readString()
        usable = source.readByte().toInt() != 0
        titleImageUrl = source.readString()
        productCount = source.readInt()
        brandGroupShopType = source.readInt()
        favorite = source.readByte().toInt() != 0
        brandTabId = source.readString()
        isOutlet = source.readByte().toInt() != 0
        isSelected = source.readByte().toInt() != 0
        brdshopUrl = source.readString()
    }

    override fun describeContents() = 0

    /**
     * The write order is not the declaration order; for example, id comes fifth. A new field must
     * be added at the same position here and in the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeInt(displaySequence)
        dest.writeString(engName)
        dest.writeByte((if (homepage) 1 else 0).toByte())
        dest.writeLong(id)
        dest.writeString(imageUrl)
        dest.writeString(name)
        dest.writeByte((if (usable) 1 else 0).toByte())
        dest.writeString(titleImageUrl)
        dest.writeInt(productCount)
        dest.writeInt(brandGroupShopType)
        dest.writeByte((if (favorite) 1 else 0).toByte())
        dest.writeString(brandTabId)
        dest.writeByte((if (isOutlet) 1 else 0).toByte())
        dest.writeByte((if (isSelected) 1 else 0).toByte())
        dest.writeString(brdshopUrl)
    }

    /**
     * Android looks up a companion named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BrandGroup> {
        override fun createFromParcel(parcel: Parcel) = BrandGroup(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BrandGroup>(size)
    }
}
