/*
 * Shows an action snackbar on the fragment's activity, with the app-setting string as its button
 * label. The button runs WebViewBackAction in mode 1, which opens the app permission settings.
 * Nothing is shown without an activity.
 */
package app.galridor.callbacks

import com.belleria.galridor.manager.SnackbarManager
import com.belleria.galridor.view.fragment.base.BaseWebViewContainerFragment
import kr.co.pritavio.lgfashionshop.v28.R

fun SnackbarActionCoroutine(fragment: BaseWebViewContainerFragment) {
    fragment.mainActivity?.also {
        SnackbarManager.showAction(
            it,
            R.string.webcontainer_328626,
            R.color.text_snackbar_action,
            R.string.app_setting,
            WebViewBackAction(fragment, 1)
        )
    }
}
