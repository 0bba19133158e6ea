/*
 * GET request without fields of its own; its queryMap is always empty.
 */
package com.belleria.galridor.network.model.req

class ReqLFStore : BaseReqModel(true)
