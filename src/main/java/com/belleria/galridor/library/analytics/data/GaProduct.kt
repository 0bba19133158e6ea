/*
 * Holds one product's analytics details and turns them into a Google Analytics ecommerce Product.
 * It sends only the fields that are set: strings when isExist accepts them, and numbers when they
 * are not negative. The second constructor copies id, name, brand, price, position and quantity
 * from a datamodel Product. Category and variant are left null, so they are only sent if a caller
 * assigns them afterwards.
 */
package com.belleria.galridor.library.analytics.data

import com.google.android.gms.analytics.ecommerce.Product
import com.belleria.galridor.library.common.isExist

class GaProduct {
    var brand: String? = null
    var name: String? = null
    var category: String? = null
    var variant: String? = null
    var id: String? = null
    var impression: String? = null
    /**
     * -1 means no position, so gaCommerceProduct leaves the position off the Product.
     */
    var position = -1
    var price = 0.0
    var quantity = 0

    constructor()

    constructor(product: com.belleria.galridor.datamodel.Product, position: Int, quantity: Int) {
        id = product.id
        name = product.name
        brand = product.brandName
        this.position = position
        price = product.price.toDouble()
        this.quantity = quantity
    }

    /**
     * Builds a new Product on every read, so changes made to the fields show up the next time it
     * is read.
     */
    val gaCommerceProduct: Product
        get() {
            val product = Product()
            if (isExist(id)) {
                product.setId(id)
            }
            if (isExist(name)) {
                product.setName(name)
            }
            if (isExist(brand)) {
                product.setBrand(brand)
            }
            if (isExist(category)) {
                product.setCategory(category)
            }
            if (isExist(variant)) {
                product.setVariant(variant)
            }
            if (position >= 0) {
                product.setPosition(position)
            }
            // The default 0.0 passes this check, so a price of 0 is sent unless the price is set
            // to a negative value.
            if (price >= 0) {
                product.setPrice(price)
            }
            if (quantity >= 0) {
                product.setQuantity(quantity)
            }
            return product
        }
}
