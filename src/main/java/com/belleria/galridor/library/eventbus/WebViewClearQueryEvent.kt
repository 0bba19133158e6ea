/*
 * Defines an event object carrying one optional string, null by default.
 */
package com.belleria.galridor.library.eventbus

class WebViewClearQueryEvent(
    val additionalJs: String? = null
)
