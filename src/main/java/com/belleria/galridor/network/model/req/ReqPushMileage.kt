/*
 * pushId is a non-null Int, so it always reaches queryMap, as "0" if unset; the nullable strings
 * appear only when set.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqPushMileage (
    @SerializedName("afCode")
    var afCode : String? = null,

    @SerializedName("pushId")
    var pushId : Int = 0,

    @SerializedName("pushDt")
    var pushDt : String? = null,
        ) : BaseReqModel(false)
