/*
 * Packs several unrelated deferred callbacks into one Runnable: the constructor keeps an integer
 * kind and two untyped slots, and run() casts target and argument to the types that kind expects,
 * then performs that one action. A mismatched pairing only shows up as a ClassCastException when
 * run() executes. The file-level Suppress lets the code reach library members not normally visible
 * from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.PreferenceUtils
import com.google.common.base.Preconditions
import com.google.common.eventbus.EventBus
import com.google.common.eventbus.SubscriberExceptionContext
import eventbus.EventSubscriber
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.UUID
import java.util.logging.Level

class MultiTaskRunnable(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : Runnable {
    override fun run() {
        when (this.kind) {
            0    -> {
                val policy = this.target as FragmentStrictMode.Policy
                val violation = this.argument as Violation
                policy.listener.onViolation(violation)
            }
            // Unlike kind 0, this logs and then throws the violation out of run() to whatever
            // thread executes it.
            1    -> {
                val fragmentName = this.target as String
                val violation = this.argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            2    -> {
                val it = this.target as EventSubscriber
                val event = this.argument
                // Only InvocationTargetException is caught here; anything else from invokeMethod
                // leaves run().
                try {
                    it.invokeMethod(event)
                } catch (e: InvocationTargetException) {
                    // The subscriber's real failure is the wrapped cause, passed on with the bus,
                    // event, subscriber target and method.
                    val cause = e.cause
                    val exceptionEvent = SubscriberExceptionContext(it.bus, event, it.target, it.method)
                    // A null cause makes checkNotNull throw NullPointerException before the
                    // handler is reached.
                    Preconditions.checkNotNull(cause)
                    Preconditions.checkNotNull(exceptionEvent)
                    try {
                        it.bus.c.handleException(cause, exceptionEvent)
                    } catch (t: Throwable) {
                        EventBus.f.log(
                            Level.SEVERE, String.format(
                                Locale.ROOT,
                                "Exception %s thrown while handling exception: %s",
                                t, cause
                            ), t
                        )
                    }
                }
            }
            3    -> {
                // Unchecked cast; every listener receives the same trackers.e value, in list
                // order.
                val listeners = this.target as List<ConstraintListener<Any?>>
                val trackers = this.argument as ConstraintTracker<*>
                for (listener in listeners) {
                    listener.onConstraintChanged(trackers.e)
                }
            }
            4    -> {
                val unfinishedWorkSpecIds = this.target as WorkDatabase
                // Each unfinished work id goes to CancelWorkRunnable.a first, so the recorded
                // cancel-all time follows all those calls.
                val schedulers = unfinishedWorkSpecIds.workSpecDao().getAllUnfinishedWork()
                val workManagerImpl = this.argument as WorkManagerImpl
                for (schedulerId in schedulers) {
                    CancelWorkRunnable.a(workManagerImpl, schedulerId)
                }
                val preferenceUtils = PreferenceUtils(unfinishedWorkSpecIds)
                preferenceUtils.setLastCancelAllTimeMillis(workManagerImpl.getConfiguration().getClock().currentTimeMillis())
            }
            5    -> {
                val workManagerImpl = this.target as WorkManagerImpl
                val uuid = this.argument as UUID
                val id = uuid.toString()
                // Same call as kind 4, but for one id given as a UUID string.
                CancelWorkRunnable.a(workManagerImpl, id)
            }
            6    -> {
                val connectionPool = this.target as TrustedWebActivityServiceConnectionPool
                val uri = this.argument as Uri
                // Removes the entry keyed by this Uri from the pool's b member.
                connectionPool.b.remove(uri)
            }
            else -> {
                val font = this.target as ResourcesCompat.FontCallback
                val it = this.argument as Typeface
                font.onFontRetrieved(it)
            }
        }
    }
}
