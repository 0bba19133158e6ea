package com.belleria.galridor.library.eventbus

/**
 * 로그인 식별자를 업데이트 하도록 통지하고 참고해야 할 Event
 */
class PushDataUpdateEvent(val isNotAutoLogin: Boolean = true)
