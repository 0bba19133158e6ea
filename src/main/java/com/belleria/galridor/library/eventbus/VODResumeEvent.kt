/*
 * Carries an optional mutable BaseFragment reference, null unless one is supplied.
 */
package com.belleria.galridor.library.eventbus

import com.belleria.galridor.view.fragment.base.BaseFragment

class VODResumeEvent(
    var parentFragment: BaseFragment? = null
)
