package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

/**
 * 인트로 가져오기에 대한 파라미터
 */
class ReqIntro(
    @SerializedName("propertyVersion")
    var propertyVersion: Int = 0
) : BaseReqModel(true, isForcedNetwork = true)
