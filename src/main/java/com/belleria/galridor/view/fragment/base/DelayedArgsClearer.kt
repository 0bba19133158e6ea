/*
 * Suspends, then clears both argument bundles, swallowing any exception from clearing.
 */
package com.belleria.galridor.view.fragment.base

import kotlinx.coroutines.delay

/**
 * 1초 후 [args]/[arguments] 번들 비우기.
 */
suspend fun BaseWebViewFragment.clearDelayedArgs() {
    delay(1000)
    try {
        args?.clear()
        arguments?.clear()
    } catch (e: Exception) {
    }
}
