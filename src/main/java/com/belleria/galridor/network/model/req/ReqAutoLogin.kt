/*
 * Non-GET auto-login request; both encrypted credentials default to null and are omitted from
 * queryMap until set.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqAutoLogin(
    @SerializedName("encryptedMemberId")
    var encryptedMemberId: String? = null,

    @SerializedName("encryptedPassword")
    var encryptedPassword: String? = null
) : BaseReqModel(false)
