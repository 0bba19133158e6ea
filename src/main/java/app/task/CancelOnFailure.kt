/*
 * Cancels the wrapped token source on every invocation; the exception argument is ignored, even
 * when it is null.
 */
package app.task

import com.google.android.gms.tasks.CancellationTokenSource

class CancelOnFailure(
  private val source: CancellationTokenSource
) : (Throwable?) -> Unit {
    override fun invoke(exception : Throwable?) {
      source.cancel()
    }
}
