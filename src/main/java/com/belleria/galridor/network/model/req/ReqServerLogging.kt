/*
 * Non-GET request whose only parameter is the required message text.
 */
package com.belleria.galridor.network.model.req

import com.google.gson.annotations.SerializedName

class ReqServerLogging(
    @SerializedName("message")
    var message : String
) : BaseReqModel(false)
