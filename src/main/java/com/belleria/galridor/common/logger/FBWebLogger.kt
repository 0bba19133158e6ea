/*
 * Throwable that only carries a message; it adds no behaviour of its own.
 */
package com.belleria.galridor.common.logger

class FBWebLogger(message: String?) : Throwable(message)
