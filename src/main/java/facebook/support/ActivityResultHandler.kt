/*
 * Forwards an activity result, given as a result code and intent pair, to a Facebook
 * CallbackManager under a fixed request code, then unregisters the launcher held in resultHolder.
 */
package facebook.support

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import kotlin.jvm.internal.Ref

class ActivityResultHandler(private val callbackManager: CallbackManager?,
                            private val requestCode: Int,
                            private val resultHolder: Ref.ObjectRef<ActivityResultLauncher<*>?>) : ActivityResultCallback<Pair<Int, Intent?>> {
    override fun onActivityResult(result: Pair<Int, Intent?>) {
        // With no manager supplied, a new CallbackManagerImpl receives the result instead.
        val manager = callbackManager ?: CallbackManagerImpl()
        manager.onActivityResult(requestCode, result.first, result.second)
        // Clearing the shared holder means a later result finds null and skips the unregister
        // step.
        resultHolder.element?.let { launcher ->
            synchronized(launcher) {
                launcher.unregister()
                resultHolder.element = null
            }
        }
    }
}
