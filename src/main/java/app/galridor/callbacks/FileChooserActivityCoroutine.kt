/*
 * Resolves a file-chooser activity result to a URI through the fragment, then passes it to
 * FileChooserResultCoroutine on the main dispatcher, which delivers it to the fragment's pending
 * callback.
 */
package app.galridor.callbacks

import androidx.activity.result.ActivityResult
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileChooserActivityCoroutine(private val fragment: BaseWebViewFragment, private val activityResult: ActivityResult) {
    suspend fun run() {
        try {
            val uri = fragment.getResultUri(activityResult.data)
            withContext(Dispatchers.Main) {
                FileChooserResultCoroutine(fragment, uri).run()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()

            // If resolving fails, the callback still gets null and is then cleared, so the pending
            // file request is answered rather than left waiting.
            fragment.fileChooserCallback?.onReceiveValue(null)
            fragment.fileChooserCallback = null
        }
    }
}
