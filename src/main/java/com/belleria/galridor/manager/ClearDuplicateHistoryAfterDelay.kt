package com.belleria.galridor.manager

import kotlinx.coroutines.delay

/**
 * 1초 지연 후 중복 히스토리 클리어
 */
suspend fun clearDuplicateHistoryAfterDelay() {
    // If the calling coroutine is cancelled during this wait, the history is not cleared.
    delay(1000L)
    TargetPageManager.clearDuplicateHistory()
}
