package com.belleria.galridor.library.eventbus

/**
 * 위시리스트 갯수 업데이트를 전달하기 위한 Event
 */
class NewWishCountEvent
