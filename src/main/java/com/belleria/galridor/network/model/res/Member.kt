/*
 * Holds the signed-in member's name, id, number, status code and grade code, set from a login
 * result or explicit values, reset to empty strings by clear, and passed between Android
 * components as a Parcelable. The parcel constructor reads the five strings in the same order
 * writeToParcel writes them, so a new field must go in the same position in both.
 */
package com.belleria.galridor.network.model.res

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.belleria.galridor.datamodel.LoginResultDto

class Member() : Parcelable {
    @SerializedName("userName")
    var userName: String?= ""
    @SerializedName("userId")
    var userId: String?= ""
    @SerializedName("userNumber")
    var userNumber: String?= ""
    @SerializedName("memberStatusCode")
    var memberStatusCode: String?= ""
    @SerializedName("gradeCode")
    var gradeCode: String?= ""

    /**
     * Expects the parcel to hold five strings in writeToParcel's order; any null read back is
     * accepted by the nullable fields.
     */
    constructor(parcel: Parcel) : this() {
        userName = parcel.readString()
        userId = parcel.readString()
        userNumber = parcel.readString()
        memberStatusCode = parcel.readString()
        gradeCode = parcel.readString()
    }

    fun clear() {
        userName = ""
        userId = ""
        userNumber = ""
        memberStatusCode = ""
        gradeCode = ""
    }

    fun updateUser(
        userName: String,
        userId: String,
        userNumber: String,
        memberStatusCode: String,
        gradeCode: String
    ) {
        this.userName= userName
        this.userId= userId
        this.userNumber= userNumber
        this.memberStatusCode= memberStatusCode
        this.gradeCode= gradeCode
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(userId)
        parcel.writeString(userNumber)
        parcel.writeString(memberStatusCode)
        parcel.writeString(gradeCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Maps the login result's names onto these fields, for example memberName to userName and
     * customerSeq to userNumber.
     */
    fun updateUser(response: LoginResultDto) {
        userName = response.memberName
        userId = response.memberId
        userNumber = response.customerSeq
        memberStatusCode = response.memberStatusCode
        gradeCode = response.gradeCode
    }

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member {
            return Member(parcel)
        }

        override fun newArray(size: Int): Array<Member?> {
            return arrayOfNulls(size)
        }
    }
}
