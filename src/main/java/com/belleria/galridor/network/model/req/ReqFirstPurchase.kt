package com.belleria.galridor.network.model.req

/**
 * 첫 구매 파라미터
 */
class ReqFirstPurchase : BaseReqModel(true)
