/*
 * Carries one mutable isForce flag that defaults to true.
 */
package com.belleria.galridor.library.eventbus

class VODPauseEvent(
    var isForce: Boolean = true
)
