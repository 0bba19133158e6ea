/*
 * Product model that Gson fills from several alternate key spellings and that Android parcels
 * field by field.
 */
package com.belleria.galridor.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Product() : ViewItemModel(), Parcelable {
    /**
     * Each field accepts its main key or any listed alternate, so payloads that name product keys
     * differently map to the same fields. The price comes from salePrice or prodPrice.
     */
    @SerializedName(value="id", alternate=["prodCD", "prodCd"])			var id = ""
    @SerializedName(value="name", alternate=["prodNM", "prodNm"])		var name: String? = null
    @SerializedName(value="brandName", alternate=["brandNM", "brandNm"])	var brandName: String? = null
    @SerializedName(value="salePrice", alternate=["prodPrice"])			var price = 0.0

    /**
     * Truncates toward zero, so a price of 1999.9 gives 1999.
     */
    fun getSalePrice(): Int {
        return price.toInt()
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A null id string becomes the text
     * "null" through toString.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        name = parcel.readString()
        brandName = parcel.readString()
        price = parcel.readDouble()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(brandName)
        parcel.writeDouble(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
