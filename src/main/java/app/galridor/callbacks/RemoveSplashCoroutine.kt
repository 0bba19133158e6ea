/*
 * Returns early if either the splash image or the splash video has already begun removal.
 * Otherwise it asks the fragment to remove the splash, so removal starts only once.
 */
package app.galridor.callbacks

import com.belleria.galridor.view.fragment.base.BaseMainLinkFragment

fun RemoveSplashCoroutine(fragment: BaseMainLinkFragment) {
    fragment.binding?.splashImageview?.also {
        if (it.isRemoveSplashStarted) {
            return@RemoveSplashCoroutine
        }
    }
    fragment.splashMp4view?.also {
        if (it.isRemoveSplashStarted) {
            return@RemoveSplashCoroutine
        }
    }

    fragment.removeSplash()
}
