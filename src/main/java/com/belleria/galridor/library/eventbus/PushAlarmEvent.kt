package com.belleria.galridor.library.eventbus

/**
 * 푸시/알림센터 읽지않은 갯수를 통지하고 참고해야 할 Event
 */
class PushAlarmEvent(var isNewBadge: Boolean = false) {
}
