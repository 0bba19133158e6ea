package com.belleria.galridor.library.eventbus

/**
 * 로그인/로그아웃을 통지할 필요가 있는곳에 참고해야 할 Event
 */
class LoginEvent(val isAppLogout: Boolean = false)
