/*
 * Hides the progress indicator, then answers the fragment's pending file-chooser callback with the
 * single chosen URI, or with null when none came back, and clears the stored callback afterwards.
 */
package app.galridor.callbacks

import android.net.Uri
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment

class FileChooserResultCoroutine(private val fragment: BaseWebViewFragment, private val uri: Uri?) {
    suspend fun run() {
        fragment.hideProgress()

        if (uri != null) {
            fragment.fileChooserCallback!!.onReceiveValue(arrayOf(uri))
        } else {
            fragment.fileChooserCallback?.onReceiveValue(null)
        }
        fragment.fileChooserCallback = null
    }
}
