/*
 * Collects the constraint states that the tracker emits for one WorkSpec, passing each to a
 * ConstraintsCollector built from the listener and spec. run suspends while the collection lasts,
 * so cancelling its coroutine ends the tracking.
 */
package work.constraints

import android.annotation.SuppressLint
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec

@SuppressLint("RestrictedApi")
class ConstraintsTrackingCoroutine(private val tracker: WorkConstraintsTracker,
                                   private val spec: WorkSpec,
                                   private val listener: OnConstraintsStateChangedListener) {
    suspend fun run() {
        tracker.track(spec).collect(ConstraintsCollector(listener, spec))
    }
}
