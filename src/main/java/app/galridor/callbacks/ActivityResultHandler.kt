/*
 * Routes an ActivityResult back into a web view fragment, choosing a branch by the integer mode
 * given at construction. Mode 0 handles a file chooser. On success it shows progress and hands the
 * result to FileChooserActivityCoroutine on an IO coroutine; otherwise it answers the pending
 * callback with null, clears it and deletes temp media files. Mode 1 forwards the result to
 * KioskManager. Any other mode reads the picked contact's name and number and passes them to the
 * page's contactsInfoCallback.
 */
package app.galridor.callbacks

import android.app.Activity
import android.database.Cursor
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.KioskManager
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityResultHandler(
    private val fragment: BaseWebViewFragment,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> { /* file chooser result */
                if (result.resultCode == Activity.RESULT_OK) {
                    if (fragment.fileChooserCallback != null) {
                        fragment.showProgress()
                        // The work runs in a new IO-dispatcher scope with no parent, so it is not
                        // cancelled with the fragment's lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {
                            FileChooserActivityCoroutine(fragment, result).run()
                        }
                    }
                } else {
                    // Null tells the waiting callback that nothing was chosen, and clearing the
                    // field means it is answered only once here.
                    fragment.fileChooserCallback?.onReceiveValue(null)
                    fragment.fileChooserCallback = null
                    fragment.deleteTempMediaFiles()
                }
            }
            /* result handed to KioskManager with request code 86 */
            1 -> {
                // Nothing is forwarded when the web view is null.
                fragment.webView?.let {
                    KioskManager.onActivityResult(GalriDorConst.Kiosk.SEND_REQUEST_CODE, result.resultCode, result.data, it)
                }
            }
            /* contact picker result */
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        var cursor: Cursor? = null
                        try {
                            // A result without a data URI returns early; the finally block still
                            // runs, with the cursor still null.
                            val contactUri = intent.data ?: return
                            val lastPath = contactUri.lastPathSegment
                            // The last path segment of the picked URI becomes the Phone _ID in a
                            // parameterised selection, so a URI ending in 42 queries rows where
                            // _ID = 42.
                            cursor = fragment.requireContext().contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone._ID + "=?", arrayOf(lastPath), null)
                            // Only exactly one matching row is used; zero or several rows fall
                            // through to the warning log.
                            if (cursor != null && cursor.count == 1 && cursor.moveToFirst()) {
                                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                                // Dashes are stripped, so 010-1234-5678 becomes 01012345678.
                                val phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("-", "")
                                // Both values pass through escapeJs before being placed inside the
                                // single-quoted arguments.
                                fragment.webView?.loadUrl("javascript:contactsInfoCallback('${escapeJs(name)}','${escapeJs(phone)}')")
                            } else LogUtil.w(fragment.TAG, ">>>>>>>>>> No results")
                        } catch (e: java.lang.Exception) {
                            // A failure in the query or the column reads is only printed, and the
                            // page gets no callback.
                            e.printStackTrace()
                        } finally {
                            cursor?.close()
                        }
                    }
                }
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private fun escapeJs(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")
}
