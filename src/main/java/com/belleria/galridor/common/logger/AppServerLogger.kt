package com.belleria.galridor.common.logger

/**
 * Stateless singleton; every call returns at once and nothing is kept.
 */
object AppServerLogger {
    // Logging to the app server is currently disabled; messages are discarded.
    fun log(message: String) {
    }
}
