/*
 * Non-GET request; useYn defaults to "Y", so queryMap holds deviceId and useYn=Y unless changed.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqRegBiometrics(
    @SerializedName("deviceId")
    var deviceId: String,

    @SerializedName("useYn")
    var useYn: String = "Y"
) : BaseReqModel(false)
