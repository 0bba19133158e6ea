/*
 * Resumes a suspended coroutine from a finished Play services Task. A failure resumes it with the
 * exception, a cancelled task cancels the continuation, and otherwise the task's result is passed
 * on. The exception is checked first.
 */
package app.task

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskResumeListener(
  private val continuation : CancellableContinuation<Any?>
) : OnCompleteListener<Any> {
    override fun onComplete(task : Task<Any>) {
        task.exception?.let { exception ->
            continuation.resumeWithException(exception)
        } ?: run {
            if (task.isCanceled) {
                continuation.cancel()
            } else {
                // The result is read only after both checks, because getResult throws for failed
                // or cancelled tasks.
                continuation.resume(task.result)
            }
        }
    }
}
