package com.belleria.galridor.library.eventbus

/**
 * Foreground가 된순간을 통지할 필요가 있는곳에 참고해야 할 Event
 */
class ForegroundEvent
