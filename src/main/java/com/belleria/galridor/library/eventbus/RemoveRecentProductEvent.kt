package com.belleria.galridor.library.eventbus

/**
 * 최근본상품삭제를 전달하기 위한 Event
 */
class RemoveRecentProductEvent
