/*
 * Collects an ecommerce action and its transaction and checkout fields, then turns them into a
 * Google Analytics ProductAction. The getter returns null when the action is missing. Otherwise
 * each string is set only when isExist accepts it, and each number only when it is zero or more.
 * This makes the -1 defaults mean "unset".
 */
package com.belleria.galridor.library.analytics.data

import com.google.android.gms.analytics.ecommerce.ProductAction
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist

class GaProductAction {
      var transactionId: String? = null
      var transactionAffiliation: String? = null
      var transactionCouponCode: String? = null
      var checkoutOptions: String? = null
      var productActionList: String? = null
      var productListSource: String? = null
      /**
       * The -1.0 defaults keep revenue, tax and shipping off the ProductAction. An explicit 0.0 is
       * still sent.
       */
      var transactionRevenue = -1.0
      var transactionTax = -1.0
      var transactionShipping = -1.0
      /**
       * -1 leaves the checkout step unset, while step 0 would pass the check in the getter.
       */
      var checkoutStep = -1
      var action: String? = null
    constructor()

    constructor(action: String?) {
        this.action = action
    }

    /**
     * Builds a new ProductAction on each read, so callers must handle null when no action string
     * exists.
     */
    val productAction: ProductAction?
        get() {
            if (isNotExist(action)) {
                return null
            }
            // The action string is passed straight to the ProductAction constructor, and only the
            // optional fields below are filtered.
            val productAction = ProductAction(action)
            if (isExist(transactionId)) {
                productAction.setTransactionId(transactionId)
            }
            if (isExist(transactionAffiliation)) {
                productAction.setTransactionAffiliation(transactionAffiliation)
            }
            if (isExist(transactionCouponCode)) {
                productAction.setTransactionCouponCode(transactionCouponCode)
            }
            if (isExist(checkoutOptions)) {
                productAction.setCheckoutOptions(checkoutOptions)
            }
            if (isExist(productActionList)) {
                productAction.setProductActionList(productActionList)
            }
            if (isExist(productListSource)) {
                productAction.setProductListSource(productListSource)
            }
            if (transactionRevenue >= 0) {
                productAction.setTransactionRevenue(transactionRevenue)
            }
            if (transactionTax >= 0) {
                productAction.setTransactionTax(transactionTax)
            }
            if (transactionShipping >= 0) {
                productAction.setTransactionShipping(transactionShipping)
            }
            if (checkoutStep >= 0) {
                productAction.setCheckoutStep(checkoutStep)
            }
            return productAction
        }
}
