/*
 * Carries an optional additionalJs string and ClearWebViewData, each null by default.
 */
package com.belleria.galridor.library.eventbus

import com.belleria.galridor.datamodel.ClearWebViewData

class WebViewClearCacheEvent (
    val additionalJs: String? = null,
    val clearWebViewData: ClearWebViewData? = null,
)
