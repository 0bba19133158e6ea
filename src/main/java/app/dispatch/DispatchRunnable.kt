/*
 * Packs one deferred callback into a Runnable: the constructor stores an opcode, a receiver and a
 * payload, and run() casts the receiver and payload to the types that opcode expects and performs
 * that single action on the calling thread. Instances hold no mutable state of their own, so
 * running one again repeats the same action. A receiver or payload of the wrong type for the
 * opcode fails with ClassCastException at run time. Any opcode outside 0 to 28 falls to the last
 * branch, which expects a TimeLimiter receiver and a StartStopToken payload.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Intent
import android.location.Location
import android.os.StrictMode
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.lifecycle.DispatchQueue
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.model.WorkGenerationalId

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.R_2
import com.google.android.material.datepicker.V_2
import com.google.android.material.datepicker.i_2
import com.google.common.base.Supplier
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.google.common.collect.ImmutableCollection
import com.google.common.util.concurrent.Callables
import com.google.common.util.concurrent.L_2
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.ImageDownload

import components.DeferredProvider
import components.LazyProviderSet

import executors.CompletableResult
import executors.LimitingExecutor
import executors.ThreadConfig

import reports.ReportSender

import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred callbacks, selected by [opcode].
 */
class DispatchRunnable(
    val opcode: Int,
    val receiver: Any?,
    val payload: Any?,
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST", "ASSIGN_IS_NEVER_USED_EXCEPTION")
        when (opcode) {
            // Opcodes 0 and 1 forward either a batch of locations or a single Location to the
            // relay's current registration; when that registration is null, the delivery is
            // dropped without any error.
            0 -> {
                val listener = (receiver as LocationListenerRelay).registration
                val list = payload as List<Location>
                if (listener != null) {
                    listener.locationListener.onLocationChanged(list)
                }
            }
            1 -> {
                val listener = (receiver as LocationListenerRelay).registration
                val location = payload as Location
                if (listener != null) {
                    listener.locationListener.onLocationChanged(location)
                }
            }
            // Reports the job as finished with wantsReschedule false, so the scheduler is not
            // asked to retry it; the payload may be null.
            2 -> {
                JobInfoSchedulerService.a
                (receiver as JobInfoSchedulerService).jobFinished(payload as JobParameters?, false)
            }
            // Installs the real provider exactly once: if delegate is no longer the EMPTY_PROVIDER
            // sentinel, a second call fails before any state changes.
            3 -> {
                receiver as DeferredProvider<Any?>
                val deferred = payload as Provider<Any?>
                if (receiver.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val currentHandlers: Deferred.DeferredHandler<Any?>?
                synchronized(receiver) {
                    currentHandlers = receiver.handler
                    receiver.handler = null
                    receiver.delegate = deferred
                }
                // The !! throws NullPointerException when no handler was stored.
                currentHandlers!!.handle(deferred)
            }
            4 -> {
                val providers = receiver as LazyProviderSet<Any?>
                val provider = payload as Provider<Any?>
                // Under the set's lock, a null values list means the provider is only queued in
                // pendingProviders; otherwise get() is called at once, while still holding the
                // lock, and its value is added.
                synchronized(providers) {
                    val values = providers.values
                    if (values == null) {
                        providers.pendingProviders.add(provider)
                    } else {
                        values.add(provider.get())
                    }
                }
            }
            // The map entry's key is the handler; the entry's value is not used here.
            5 -> ((receiver as Map.Entry<*, *>).key as EventHandler<Any?>).handle(payload as Event<Any?>)
            6 -> {
                receiver as ThreadConfig
                // Priority and the optional StrictMode policy are applied to the current thread
                // before the task and are not restored afterwards, so they stay in effect for
                // later work on that thread.
                android.os.Process.setThreadPriority(receiver.priority)
                receiver.threadPolicy?.let(StrictMode::setThreadPolicy)
                (payload as Runnable).run()
            }
            7 -> {
                val async = receiver as Callable<Any?>
                // An Exception from call() completes the result exceptionally instead of
                // propagating; Errors are not caught and leave run().
                try {
                    val result = async.call()
                    (payload as CompletableResult<Any?>).set(result)
                } catch (t: Exception) {
                    (payload as CompletableResult<Any?>).setException(t)
                }
            }
            8 -> {
                val task = payload as Runnable
                receiver as LimitingExecutor
                // release() and scheduleNext() sit in finally, so a throwing task still gives back
                // its semaphore permit and lets the next task be scheduled; the exception then
                // continues out of run().
                receiver.semaphore.let {
                    try {
                        task.run()
                    } finally {
                        it.release()
                        receiver.scheduleNext()
                    }
                }
            }
            9 -> (receiver as com.google.firebase.crashlytics.internal.common.b_2).c(payload as String, false)
            // Writes the recorded and dropped on-demand exception counts as two string keys via
            // h.j, then passes the Throwable payload and the current thread to h.h; when h.o is
            // null, only a warning is logged and the throwable is not passed on.
            10 -> (receiver as CrashlyticsCore).let {
                it.h.j("com.crashlytics.on-demand.recorded-exceptions", it.c.recordedOnDemandExceptions.toString())
                it.h.j("com.crashlytics.on-demand.dropped-exceptions", it.c.droppedOnDemandExceptions.toString())

                val handler = it.h
                val thread = Thread.currentThread()

                val settingsProvider = handler.o
                if (settingsProvider == null) {
                    Logger.getLogger().w("settingsProvider not set")
                } else {
                    handler.h(settingsProvider, thread, payload as Throwable, true)
                }
            }
            11 -> (receiver as CrashlyticsCore).h.d.setUserId(payload as String?)
            12 -> (receiver as CrashlyticsCore).h.d.setCustomKeys(payload as Map<String, String>)
            13 -> {
                // The unchecked cast to List<Nothing> accepts any list, which is passed with
                // receiver.c to writeRolloutState.
                receiver as UserMetadata
                val keys = payload as List<Nothing>
                receiver.a.writeRolloutState(receiver.c, keys)
            }
            14 -> {
                receiver as ReportSender
                // Any Exception from the blocking send is swallowed, so countDown still runs and a
                // thread waiting on the latch is released whether or not the send succeeded.
                try {
                    ForcedSender.sendBlocking(receiver.transport, Priority.HIGHEST)
                } catch (ignored: Exception) {
                }
                (payload as CountDownLatch).countDown()
            }
            15 -> {
                WebViewCompat.a
                receiver as WebViewCompat.WebViewStartUpCallback
                payload as WebViewStartUpResult
                receiver.onSuccess(payload)
            }
            16 -> {
                val runnable = payload as Runnable
                receiver as androidx.appcompat.app.q_2
                // receiver.a() runs in finally, after the runnable, even when the runnable throws.
                try {
                    runnable.run()
                } finally {
                    receiver.a()
                }
            }
            17 -> {
                receiver as ViewTransition
                // A tag id of -1 in p or q means that step is skipped; otherwise p stamps each
                // view with System.nanoTime() and q clears its tag to null. Example: with p = 5
                // and q = -1, every view gets tag 5 set to the current time and nothing is
                // cleared.
                val views = payload as Array<View>
                val tag1 = receiver.p
                if (tag1 != -1) {
                    for (view in views) {
                        view.setTag(tag1, System.nanoTime())
                    }
                }
                val tag2 = receiver.q
                if (tag2 != -1) {
                    for (view in views) {
                        view.setTag(tag2, null)
                    }
                }
            }
            18 -> {
                receiver as DispatchQueue
                // A false result from offer means d refused the runnable; this raises an error
                // instead of losing the runnable, and drainQueue runs only after a successful
                // offer.
                if (!receiver.d.offer(payload as Runnable)) {
                    throw java.lang.IllegalStateException("cannot enqueue any more runnables")
                }
                receiver.drainQueue()
            }
            19 -> {
                `MultiInstanceInvalidationClient$callback$1`.b
                val observe = receiver as MultiInstanceInvalidationClient
                val tables = payload as Array<String>
                // The table-name array is spread into the varargs notify call.
                observe.invalidationTracker.notifyObserversByTableNames(*tables)
            }
            20 -> {
                val command = payload as Runnable
                receiver as TransactionExecutor
                // scheduleNext in finally keeps the serial executor moving even when the command
                // throws.
                try {
                    command.run()
                } finally {
                    receiver.scheduleNext()
                }
            }
            21 -> ComponentActivity.`_access$addObserverForBackInvoker`(receiver as ComponentActivity, payload as OnBackPressedDispatcher)
            22 -> {
                receiver as i_2
                // Builds a three-line error: the generic invalid-format text, the expected pattern
                // taken from payload, and a sample date from V_2.h() formatted with receiver.c.
                // Spaces in the pattern and the sample are swapped for non-breaking spaces
                // (U+00A0) so neither wraps in the middle. receiver.a() is called only after the
                // error is set.
                val textInputLayout = receiver.a
                val context = textInputLayout.context
                val shortFormat = context.getString(R_2.string.mtrl_picker_invalid_format)
                val format = String.format(
                    context.getString(R_2.string.mtrl_picker_invalid_format_use),
                    (payload as String).replace(' ', '\u00a0')
                )
                val exampleFormat = String.format(
                    context.getString(R_2.string.mtrl_picker_invalid_format_example),
                    receiver.c.format(Date(V_2.h().timeInMillis)).replace(' ', '\u00a0')
                )
                textInputLayout.setError(shortFormat + "\n" + format + "\n" + exampleFormat)
                receiver.a()
            }
            23 -> (receiver as RemovalListener<*, *>).onRemoval(payload as RemovalNotification<*, *>)
            24 -> (receiver as L_2).x(payload as ImmutableCollection<*>)
            25 -> {
                val command = payload as Runnable
                val currentThread = Thread.currentThread()
                val name = currentThread.name
                // The boolean returned by Callables.b for the supplied name gates the finally
                // block, which passes the thread's saved original name back to Callables.b; when
                // the first call returns false, nothing is done after the command.
                val stateSet = Callables.b((receiver as Supplier<String>).get(), currentThread)
                try {
                    command.run()
                } finally {
                    if (stateSet) {
                        Callables.b(name, currentThread)
                    }
                }
            }
            26 -> {
                receiver as com.google.firebase.messaging.i_2
                val intent = payload as Intent?
                receiver.a(intent)
            }
            27 -> {
                receiver as ImageDownload
                val completionSource = payload as TaskCompletionSource<Any?>
                // An Exception from blockingDownload fails the task instead of escaping run().
                try {
                    completionSource.setResult(receiver.blockingDownload())
                } catch (ex: Exception) {
                    completionSource.setException(ex)
                }
            }
            28 -> {
                receiver as Processor
                val id = payload as WorkGenerationalId
                // While holding receiver.k, every listener in receiver.j is told that this id
                // executed, with reschedule false.
                synchronized(receiver.k) {
                    for (executionListener in receiver.j as ArrayList<ExecutionListener>) {
                        executionListener.onExecuted(id, false)
                    }
                }
            }
            else -> (receiver as TimeLimiter).b.stopWork(payload as StartStopToken, 3)
        }
    }
}
