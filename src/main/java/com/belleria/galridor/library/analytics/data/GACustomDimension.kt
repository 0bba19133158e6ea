/*
 * Pairs one analytics custom-dimension slot, picked from CD, with a string value. Both setters
 * return this, so a dimension is built by chaining the calls, and index reads the slot number from
 * the chosen constant.
 */
package com.belleria.galridor.library.analytics.data

class GACustomDimension {

    private var define: CD? = null
    private var value: String? = null
    /**
     * Yields 0 until a CD is set; every CD number is at least 1, so 0 matches no defined slot.
     */
    val index: Int
        get() = if (define != null) define!!.index else 0

    fun setCustomDimension(define: CD): GACustomDimension {
        this.define = define
        return this
    }

    fun setValue(value: String): GACustomDimension {
        this.value = value
        return this
    }

    fun getDefine(): CD? {
        return define
    }

    fun getValue(): String? {
        return value
    }

    enum class CD private constructor(val index: Int) {
        CATEGORY_NAME(1),
        SCREEN_REFERRER(2),
        USER_ID(3),
        PRODUCT_ID(4),
        CATEGORY_ID(5),
        BRAND_NAME(6),
        PROMOTION_ID(7),
        CARD_ID(8),
        KEYWORD(9),
        BRAND_ID(11),
        RANKING(12),
        CARD_CELL(13),
        CARD_TYPE(14),
        COUPON_ID(15),
        COUPON_TYPE(16),
        PAYMENT_TYPE(17),
        SELLER_TYPE(19),
        REVIEW(20)
    }
}
