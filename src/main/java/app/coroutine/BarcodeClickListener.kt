/*
 * Click handler for the barcode screen. Codes 0 and 1 both navigate up. Any other code restarts
 * the scanner camera, dismisses the notice dialog and clears its reference.
 */
package app.coroutine

import android.view.View
import com.belleria.galridor.view.fragment.container.BarcodeFragment

class BarcodeClickListener(
  private val fragment: BarcodeFragment,
  private val action: Int
): View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> fragment.navigateUp()
      1 -> fragment.navigateUp()
      else -> {
        fragment.mScannerView?.startCamera()
        fragment.noticeDialog?.dismiss()
        fragment.noticeDialog = null
      }
    }
  }
}
