/*
 * Defines a BaseFragment subclass that overrides only its first-creation hook.
 */
package com.belleria.galridor.view.fragment.container

import com.belleria.galridor.view.fragment.base.BaseFragment

class VODDetailFragment : BaseFragment() {
    override fun onFirstCreated() {
        TODO("Not yet implemented")
    }

}
