/*
 * Open base class whose mutable viewType, zero by default, every subclass inherits.
 */
package com.belleria.galridor.datamodel

open class ViewItemModel {
    var viewType = 0
}
