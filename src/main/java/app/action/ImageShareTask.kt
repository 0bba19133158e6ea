/*
 * Downloads the image at url on a background dispatcher, stores its Content-Type and saved
 * location in the shared refs, then on the main thread sends an ACTION_SEND intent to the
 * Instagram package. The refs carry data from the download coroutine to the share coroutine, which
 * awaits the download first. run itself returns at once, because both coroutines start in new
 * scopes. A failed download leaves the refs unchanged.
 */
package app.action

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.MediaUtil
import com.belleria.galridor.view.activity.BaseActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ImageShareTask(private val url: String, private val mimeTypeRef: Ref.ObjectRef<String>, private val imageRef: Ref.ObjectRef<String>,
    private val activity: BaseActivity, private val text: String?) {

    suspend fun run() {
        // download the image in the background and save it locally
        val asyncDownload = CoroutineScope(Dispatchers.Default).async {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()

                // Without a Content-Type header the wildcard image type is used, and it becomes
                // the intent type.
                mimeTypeRef.element = connection.getHeaderField("Content-Type") ?: "image/*"

                val originalBitmap = BitmapFactory.decodeStream(connection.inputStream)
                // Saves a mutable ARGB_8888 copy of the decoded bitmap instead of the bitmap as
                // decoded.
                val bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)

                val fileName = url.substring(url.lastIndexOf("/") + 1)
                imageRef.element = MediaUtil.saveImage(activity, bitmap, fileName)
            } catch (e: Exception) {}
        }

        // then share the saved image with Instagram
        CoroutineScope(Dispatchers.Main).launch {
            asyncDownload.await()

            // Shares only when isExist holds for the saved path.
            if(imageRef.element.isExist()) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = mimeTypeRef.element
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageRef.element))
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                shareIntent.setPackage("com.instagram.android")

                try {
                    activity.startActivity(shareIntent)
                } catch(e: Exception) {}
            }
        }
    }
}
