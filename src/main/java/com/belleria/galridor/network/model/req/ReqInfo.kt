/*
 * Non-GET request with no fields of its own, so queryMap is always empty.
 */
package com.belleria.galridor.network.model.req

class ReqInfo : BaseReqModel(false)
