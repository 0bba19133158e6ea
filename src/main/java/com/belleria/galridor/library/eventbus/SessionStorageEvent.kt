/*
 * Carries an optional key and value, both null by default.
 */
package com.belleria.galridor.library.eventbus

class SessionStorageEvent (
    val key: String? = null,
    val value: String? = null,
)
