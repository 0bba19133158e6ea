/*
 * Copies the outcome of a finished Deferred into a Play services TaskCompletionSource. On
 * cancellation it does not complete the task; it cancels the token source instead. Otherwise the
 * Deferred's failure becomes the task's exception, and its value becomes the task's result.
 */
package app.task

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

class DeferredToTaskBridge(
  private val cancelSource : CancellationTokenSource,
  private val deferred : Deferred<Any?>,
  private val taskSource : TaskCompletionSource<Any?>,
) : (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        if (exception is CancellationException) {
            cancelSource.cancel()
        } else {
            deferred.getCompletionExceptionOrNull()?.let { e ->
                taskSource.setException(e as? Exception ?: RuntimeExecutionException(e))
            } ?: run {
                // getCompleted is valid only once the Deferred has finished without an exception,
                // which the check above ensures.
                taskSource.setResult(deferred.getCompleted())
            }

        }
    }
}
