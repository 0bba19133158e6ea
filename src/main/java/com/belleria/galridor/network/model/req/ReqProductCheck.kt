/*
 * GET request; productCode is non-null, so it is always in queryMap.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqProductCheck(
    @SerializedName("productCode")
    var productCode: String,

    ) :BaseReqModel(true)
