package com.belleria.galridor.library.eventbus

/**
 * Targeting/Statistics를 업데이트 하도록 통지하고 참고해야 할 Event
 */
class TargetPageEvent
