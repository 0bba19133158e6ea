/*
 * Splash entry with a local file name. Its order is -1 until set.
 */
package com.belleria.galridor.datamodel

class SplashItem {
    var id: String? = null
    var url: String? = null
    var order = -1
    var beginYmdt: String? = null
    var endYmdt: String? = null
    var fileName: String? = null

    /**
     * Equal when id, url and order match. Times and file name are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is SplashItem) {
            false
        } else id == other.id
                && this.url == other.url
                && this.order == other.order
    }
}
