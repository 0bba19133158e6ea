/*
 * Receives a constraints state, cancels the given job, then offers the state to the producer's
 * channel with trySend, which does not suspend.
 */
package work.constraints

import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

class ConstraintsStateSender(private val job: Job,
                             private val scope: ProducerScope<ConstraintsState>) : (ConstraintsState) -> Unit {
    override fun invoke(state: ConstraintsState) {
        job.cancel()
        scope.trySend(state)
    }
}
