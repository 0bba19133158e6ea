/*
 * Detaches one state callback from d_2.requests and, once that collection is empty, unregisters
 * the shared network callback from the ConnectivityManager.
 */
package work.constraints

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTrackerKt
import androidx.work.impl.constraints.d_2

@SuppressLint("RestrictedApi")
class NetworkCallbackUnregisterLambda(private val callback: (ConstraintsState) -> Unit,
                                      private val connectivityManager: ConnectivityManager,
                                      private val networkCallback: d_2) : () -> Unit {
    override fun invoke() {
        // Removal and the emptiness check run together under the lock on d_2.a, so no other code
        // holding that lock can add a callback between them.
        synchronized(d_2.a) {
            d_2.requests.remove(callback)
            if (d_2.requests.isEmpty()) {
                Logger.get().debug(WorkConstraintsTrackerKt.a, "NetworkRequestConstraintController unregister shared callback");
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }
}
