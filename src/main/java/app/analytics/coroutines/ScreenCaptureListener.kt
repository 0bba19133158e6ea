/*
 * Screen-capture callback for MainActivity: when a capture is reported and
 * MainActivity.topFragment is alive and a BaseWebViewFragment, it runs CaptureDetectedLambda() in
 * a coroutine on the activity's lifecycleScope.
 */
package app.analytics.coroutines

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.view.activity.CaptureDetectedLambda
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import kotlinx.coroutines.launch

class ScreenCaptureListener(private val mainActivity: MainActivity) :
    Activity.ScreenCaptureCallback {
    override fun onScreenCaptured() {
        try {
            if (isAliveFragment(MainActivity.topFragment)) {
                val f = MainActivity.topFragment
                if (f is BaseWebViewFragment) {
                    // lifecycleScope cancels this coroutine if the activity is destroyed before it
                    // finishes.
                    mainActivity.lifecycleScope.launch {
                        CaptureDetectedLambda()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
