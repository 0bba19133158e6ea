/*
 * A completion handler that cancels the wrapped token source on every call, whatever the cause,
 * including null.
 */
package app.task

import com.google.android.gms.tasks.CancellationTokenSource

class CancelOnCompletion(
  private val source : CancellationTokenSource
) : (Throwable?) -> Unit {
  override fun invoke(cause : Throwable?) {
    source.cancel()
  }
}
