/*
 * queryMap keys are the upper-case property names as written, and null ones are omitted.
 */
package com.belleria.galridor.network.model.req

class ReqMarketingYn(
    var DEVICE_ID: String? = null,
    var APP_GB: String? = null,
    var PUSH_YN: String? = null,
    var MEM_ID: String? = null
) : BaseReqModel(false)
