/*
 * A named category with a depth that stays -1 until assigned.
 */
package com.belleria.galridor.datamodel

class PurchaseCategory {
    var name: String? = null
    var depth = -1
}
