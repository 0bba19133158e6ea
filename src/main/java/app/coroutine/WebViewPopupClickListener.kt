/*
 * Click handler for the web view popup. Every kind value, including 0, calls navigateUp on the
 * fragment.
 */
package app.coroutine

import android.view.View
import com.belleria.galridor.view.fragment.container.WebViewPopupFragment

class WebViewPopupClickListener(
  private val fragment: WebViewPopupFragment,
  private val kind: Int
): View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> fragment.navigateUp()
      else -> fragment.navigateUp()
    }
  }
}
