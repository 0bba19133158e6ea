/*
 * Non-GET request whose only field is the non-null deviceId.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqDelBiometrics(
    @SerializedName("deviceId")
    var deviceId: String,
) : BaseReqModel(false)
