/*
 * Gson target for a login response. Identity fields are mostly strings, customerId is numeric, and
 * many Boolean flags default to false. A nested LandingInfo carries a return URL. Missing keys
 * leave the defaults in place, so callers cannot tell an omitted value from a default one.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class LoginResultDto {
    @SerializedName("memberId")
    var memberId: String? = null

    @SerializedName("memberName")
    var memberName: String? = null

    @SerializedName("customerSeq")
    var customerSeq: String? = null

    @SerializedName("gradeCode")
    var gradeCode: String? = null

    @SerializedName("sessionKey")
    var sessionKey: String? = null

    @SerializedName("memberStatusCode")
    var memberStatusCode: String? = null

    @SerializedName("classCode")
    var classCode: String? = null

    /**
     * Unlike the string identifiers, this is an Int. It stays 0 when the response omits it, so 0
     * and absent look the same.
     */
    @SerializedName("customerId")
    var customerId = 0

    @SerializedName("dormancyDate")
    var dormancyDate: String? = null

    @SerializedName("email")
    var email: String? = null

    /**
     * This flag and every is-prefixed flag below default to false. A response that omits a flag
     * therefore reads as if it sent false.
     */
    @SerializedName("isCertRequired")
    var isCertRequired = false

    @SerializedName("isDormancySucc")
    var isDormancySucc = false

    @SerializedName("isFamily")
    var isFamily = false

    @SerializedName("isIntegRequired")
    var isIntegRequired = false

    @SerializedName("isIpinCi")
    var isIpinCi = false

    @SerializedName("isLfLgGroupFamily")
    var isLfLgGroupFamily = false

    @SerializedName("isLoginSuccess")
    var isLoginSuccess = false

    @SerializedName("isMemberInfoRegNew")
    var isMemberInfoRegNew = false

    @SerializedName("isNonMember")
    var isNonMember = false

    @SerializedName("isPasswordChange")
    var isPasswordChange = false

    @SerializedName("isPasswordEmpty")
    var isPasswordEmpty = false

    @SerializedName("isRePayments")
    var isRePayments = false

    @SerializedName("isRestoreDormancy")
    var isRestoreDormancy = false

    @SerializedName("isUpgradeMemberAgree")
    var isUpgradeMemberAgree = false

    @SerializedName("isWelfareMember")
    var isWelfareMember = false

    /**
     * Stays null unless the response includes a landingInfo object, so readers must null-check it
     * before reading returnUrl.
     */
    @SerializedName("landingInfo")
    var landingInfo: LandingInfo? = null

    @SerializedName("managedTypeCode")
    var managedTypeCode: String? = null

    @SerializedName("mobileNumber")
    var mobileNumber: String? = null

    @SerializedName("isBiometricPopup")
    var isBiometricPopup: Boolean = false

    /**
     * Declared as a nested class rather than an inner one, so Gson can create it without an
     * enclosing LoginResultDto.
     */
    class LandingInfo {
        @SerializedName("returnUrl")
        var returnUrl: String? = null
    }
}
