/*
 * Non-GET login request carrying an access token and encrypted credentials; any field left null is
 * omitted from queryMap.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqAuthTokenLogin(
    @SerializedName("accessToken")
    var accessToken : String?,
    @SerializedName("encryptedMemberId")
    var encryptedMemberId : String?,
    @SerializedName("encryptedPassword")
    var encryptedPassword : String?
) : BaseReqModel(false)
