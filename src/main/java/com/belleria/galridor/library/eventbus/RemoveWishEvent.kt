package com.belleria.galridor.library.eventbus

/**
 * 위시리스트 삭제를 전달하기 위한 Event
 */
class RemoveWishEvent(
    var productId : String? =null,
    var isAll: Boolean = false
)
