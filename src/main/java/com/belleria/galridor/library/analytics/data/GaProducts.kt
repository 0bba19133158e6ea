/*
 * Groups impression products with regular products. isEmpty is true only when both lists are null
 * or empty.
 */
package com.belleria.galridor.library.analytics.data

class GaProducts {
    var impressionProducts: List<GaProduct>? = null
    var products: List<GaProduct>? = null

    val isEmpty: Boolean
        get() = if (impressionProducts != null && impressionProducts!!.isNotEmpty()) {
            false
        } else products == null || products!!.isEmpty()
}
