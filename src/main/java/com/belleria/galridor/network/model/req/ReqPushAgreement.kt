/*
 * Non-GET push-setting request; all five fields default to null, so only those set reach queryMap,
 * whose keys match the SerializedName values here.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqPushAgreement(
    @SerializedName("appDivision")
    var appDivision: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("memberId")
    var memberId: String? = null,
    @SerializedName("appPushYn")
    var appPushYn: String? = null,
    @SerializedName("nightAppPushYn")
    var nightAppPushYn: String? = null
) : BaseReqModel(false)
