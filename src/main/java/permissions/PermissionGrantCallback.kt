/*
 * Routes one permission result to the fragment. A grant calls dispatchBarcodeResult with the
 * stored funcName, and a refusal constructs a SnackbarActionCoroutine on the same fragment.
 */
package permissions

import app.galridor.callbacks.SnackbarActionCoroutine
import com.belleria.galridor.view.fragment.base.BaseWebViewContainerFragment
import com.belleria.permission.PermissionListener

/**
 * Camera permission result for a barcode scan (kind 1): granted starts the scan for [funcName],
 * denied offers the app settings in a snackbar.
 */
class PermissionGrantCallback(
    private val kind: Int,
    private val fragment: BaseWebViewContainerFragment,
    private val funcName: String
) : PermissionListener {
    override fun onResultReceive(granted: Boolean, permissions: Array<String>) {
        // Only the granted flag decides the branch.
        if (granted) fragment.dispatchBarcodeResult(funcName) else SnackbarActionCoroutine(fragment)
    }
}
