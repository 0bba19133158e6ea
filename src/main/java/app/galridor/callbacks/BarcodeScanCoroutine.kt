/*
 * Opens the barcode screen for a result. The web callback name is stored under CALLBACK_FUNC_NAME,
 * and a CaptureCallback built on the same fragment receives the outcome.
 */
package app.galridor.callbacks

import android.os.Bundle
import app.oauth.factory.CaptureCallback
import com.belleria.galridor.view.fragment.base.BaseWebViewContainerFragment
import com.belleria.galridor.view.fragment.container.BarcodeFragment

fun BarcodeScanCoroutine(funcName: String, fragment: BaseWebViewContainerFragment) {
    val args = Bundle().apply {
        putString("CALLBACK_FUNC_NAME", funcName)
    }

    BarcodeFragment.startWithResult(fragment, args, CaptureCallback(fragment, 11))
}
