/*
 * Carries a mutable nullable url and BaseFragment, both null by default.
 */
package com.belleria.galridor.library.eventbus

import com.belleria.galridor.view.fragment.base.BaseFragment

class WebViewHistoryEvent(
    var url : String? = null,
    var parentFragment: BaseFragment? = null
)
