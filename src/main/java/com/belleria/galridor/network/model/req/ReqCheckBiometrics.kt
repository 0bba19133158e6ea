/*
 * GET request; the non-null deviceId is its only query parameter.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqCheckBiometrics(
    @SerializedName("deviceId")
    var deviceId: String,
) : BaseReqModel(true)
