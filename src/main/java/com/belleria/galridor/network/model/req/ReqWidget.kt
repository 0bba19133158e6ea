/*
 * GET request; widgetContentsType is required and always in queryMap, while the encrypted
 * credentials appear only when set.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqWidget(
    @SerializedName("encMemId")
    var encMemId : String? = null,

    @SerializedName("encPasswd")
    var encPasswd : String? = null,

    @SerializedName("widgetContentsType")
    var widgetContentsType : String,
): BaseReqModel(true)
