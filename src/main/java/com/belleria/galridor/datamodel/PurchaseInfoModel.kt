/*
 * Order summary: an id mapped from orderId, its products, delivery charge and pay type.
 */
package com.belleria.galridor.datamodel

import com.google.gson.annotations.SerializedName

class PurchaseInfoModel {
    @SerializedName("orderId")       var orderId: String? = null
    var products: List<PurchaseProduct>? = null
    var deliveryCharge = 0.0

    var payType = 0
}
