/*
 * One purchased line item with price, discount, quantity, coupon and mileage amounts, real price
 * and categories.
 */
package com.belleria.galridor.datamodel

class PurchaseProduct {
    var id: String? = null
    var name: String? = null
    var price = 0.0
    var discount = 0.0
    var quantity = 0
    var normalCouponPrice = 0.0
    var plusCouponPrice = 0.0
    var eGiftMileagePrice = 0.0
    var lMileagePrice = 0.0
    var realPrice = 0.0
    var firstpurchase = 0
    var categories: List<PurchaseCategory>? = null
}
