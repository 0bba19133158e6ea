/*
 * Copies a session storage event into the web view: a value sets the key, null removes it. Events
 * whose key fails isExist are skipped, and exceptions are swallowed.
 */
package com.belleria.galridor.view.fragment.base

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.eventbus.SessionStorageEvent

fun BaseWebViewFragment.syncSessionStorage(event: SessionStorageEvent) {
    try {
        if (event.key.isExist()) {
            if (event.value != null) {
                webView?.setSessionStorage(event.key!!, event.value)
            } else {
                webView?.removeSessionStorage(event.key!!)
            }
        }
    } catch (e: Exception) {
    }
}
