package com.belleria.galridor.library.eventbus

/**
 * 장바구니 갯수 업데이트를 전달하기 위한 Event
 */
class NewCartCountEvent
