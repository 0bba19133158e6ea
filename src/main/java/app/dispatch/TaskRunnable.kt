/*
 * Runs one deferred callback per instance, like DispatchRunnable but with an extra argument slot:
 * run() casts receiver, argument and payload to the types its opcode expects and performs one
 * action on the calling thread. The location branches forward an event only if the Executor passed
 * as argument is still, by identity, the one stored on the receiver, so a receiver whose executor
 * has since changed is skipped. Opcodes outside 0 to 16 reach the last branch, which needs a
 * WorkLauncherImpl receiver.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.location.GnssMeasurementsEvent
import android.location.GnssStatus
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import androidx.core.location.GnssStatusCompat
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.FragmentTransitionImpl
import androidx.fragment.app.SpecialEffectsController
import androidx.room.QueryInterceptorDatabase
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewGlueCommunicator
import androidx.work.WorkerParameters
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper

import callbacks.CallbackAdapter

import com.appsflyer.internal.AFb1wSDK
import com.appsflyer.internal.AFc1tSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import com.google.firebase.messaging.EnhancedIntentService

import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import net.DelegatingCallback

import retrofit2.Callback
import retrofit2.Response

/**
 * Runs one of several deferred callbacks, selected by [opcode].
 */
class TaskRunnable(
    val receiver: Any?,
    val argument: Any?,
    val opcode: Int,
    val payload: Any?,
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST", "ASSIGN_IS_NEVER_USED_EXCEPTION")
        when (opcode) {
            0 -> {
                val receiver = receiver as GnssMeasurementsRelay
                val callback = argument as Executor
                val event = payload as GnssMeasurementsEvent
                // The comparison uses identity (===), not equals(), so the event is delivered only
                // if the executor this task carries is the very instance the receiver still holds.
                if (receiver.executor === callback) {
                    receiver.callback.onGnssMeasurementsReceived(event)
                }
            }
            1 -> {
                val receiver = receiver as androidx.core.location.d_2
                val callback = argument as Executor
                val event = payload as GnssStatusCompat
                // The same executor guard as opcode 0, applied to the receiver's stored executor.
                if (receiver.c === callback) {
                    receiver.b.onSatelliteStatusChanged(event)
                }
            }
            2 -> {
                val receiver = receiver as androidx.core.location.e
                val callback = argument as Executor
                val event = payload as GnssStatus
                // The same guard again, but the platform GnssStatus is wrapped into
                // GnssStatusCompat before delivery.
                if (receiver.b === callback) {
                    receiver.a.onSatelliteStatusChanged(GnssStatusCompat.wrap(event))
                }
            }
            3 -> {
                val receiver = receiver as DelegatingCallback
                val callback = argument as Callback<Any?>
                // If the call was canceled by the time this runs, onFailure receives
                // IOException("Canceled") and the response in payload is never delivered.
                if (receiver.call.delegate.isCanceled()) {
                    callback.onFailure(receiver.call, IOException("Canceled"))
                } else {
                    callback.onResponse(receiver.call, payload as Response<Any?>)
                }
            }
            4 -> {
                val receiver = receiver as DelegatingCallback
                (argument as Callback<Any?>).onFailure(receiver.call, payload as Throwable)
            }
            5 -> {
                receiver as CrashlyticsCore
                val thread = Thread.currentThread()
                // The time is taken before any check and turned into whole seconds by integer
                // division; for example, 12,345 ms gives 12 s.
                val timestamp = System.currentTimeMillis()
                val session = receiver.h.n
                // A non-fatal event is written only when h.n is null or its handlingException flag
                // is false; otherwise the throwable is dropped without any log entry.
                if (session == null || !session.handlingException.get()) {
                    val timestampSecs = timestamp / 1000L
                    val sessionId = receiver.h.f()
                    if (sessionId == null) {
                        Logger.getLogger().w("Tried to write a non-fatal exception while no session was open.")
                    } else {
                        val eventMetadata = EventMetadata(sessionId, timestampSecs, payload as Map<String, String>)
                        receiver.h.m.persistNonFatalEvent(argument as Throwable, thread, eventMetadata)
                    }
                }
            }
            6 -> {
                WebViewCompat.a
                WebViewGlueCommunicator.getWebViewClassLoader()
                val supportedByWebView = WebViewFeatureInternal.ASYNC_WEBVIEW_STARTUP.isSupportedByWebView()
                val config = receiver as WebViewStartUpConfig
                val startUpCallback = argument as WebViewCompat.WebViewStartUpCallback
                // When the WebView supports async start-up, the work goes to its factory wrapped
                // in a CallbackAdapter. Otherwise the default user agent is optionally fetched on
                // the current thread using the payload's application context, and then the
                // callback is posted to the main looper.
                if (supportedByWebView) {
                    WebViewGlueCommunicator.getFactory().startUpWebView(config, CallbackAdapter(startUpCallback, 17))
                } else {
                    if (config.shouldRunUiThreadStartUpTasks()) {
                        WebSettings.getDefaultUserAgent((payload as Context).applicationContext)
                    }
                    Handler(Looper.getMainLooper())
                        .post(CallbackRunnable(startUpCallback, 7))
                }
            }
            // Ends the view's pending removal transition on the container, then marks the
            // payload's operation as complete.
            7 -> {
                (receiver as ViewGroup).endViewTransition(argument as View)
                (payload as DefaultSpecialEffectsController.AnimationEffect).animationInfo.operation.completeEffect(payload)
            }
            8 -> {
                FragmentTransition.callSharedElementStartEnd(
                    (receiver as SpecialEffectsController.Operation).fragment,
                    (argument as SpecialEffectsController.Operation).fragment,
                    (payload as DefaultSpecialEffectsController.b_2).o,
                    payload.n,
                    false
                )
            }
            9 -> (receiver as FragmentTransitionImpl).getBoundsOnScreen(argument as View, payload as Rect)
            10 -> {
                receiver as QueryInterceptorDatabase
                // The query arguments are copied from the array into a List, so both query opcodes
                // hand onQuery the same shape.
                receiver.c.onQuery(argument as String, (payload as Array<*>).toList())
            }
            11 -> {
                receiver as QueryInterceptorDatabase
                receiver.c.onQuery(argument as String, payload as List<Any?>)
            }
            12 -> AFb1wSDK.b(receiver as AFb1wSDK, argument as Context, payload as Intent)
            13 -> AFc1tSDK.b(receiver as AFc1tSDK, argument as Throwable, payload as String)
            14 -> {
                receiver as EnhancedIntentService
                val intent = argument as Intent
                val task = payload as TaskCompletionSource<Any?>
                EnhancedIntentService.a
                // setResult(null) in finally completes the task even when handleIntent throws, so
                // anything waiting on it is not left pending; the exception still leaves run().
                try {
                    receiver.handleIntent(intent)
                } finally {
                    task.setResult(null)
                }
            }
            15 -> {
                receiver as androidx.emoji2.text.g_2
                val executor = argument as EmojiCompat.MetadataRepoLoaderCallback?
                val executorService = payload as ThreadPoolExecutor
                // A missing font provider config is thrown on purpose, so the catch reports it
                // through onFailed and shuts down the executor. On success, that executor is given
                // both to the config and to f_2 together with the callback. Because the catch uses
                // !!, a null callback turns any failure into NullPointerException.
                try {
                    val config = DefaultEmojiCompatConfig.create(receiver.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    config.setLoadingExecutor(executorService)
                    config.getMetadataRepoLoader().load(androidx.emoji2.text.f_2(executor, executorService))
                } catch (t: Throwable) {
                    executor!!.onFailed(t)
                    executorService.shutdown()
                }
            }
            16 -> {
                receiver as Processor
                val resultFuture = argument as ListenableFuture<*>
                val workerWrapper = payload as WorkerWrapper
                Processor.l
                // An interrupted or failed future counts as reschedule = true; a result that is
                // not a Boolean throws ClassCastException instead.
                var isReschedule: Boolean
                try {
                    isReschedule = resultFuture.get() as Boolean
                } catch (e: InterruptedException) {
                    isReschedule = true
                } catch (e: ExecutionException) {
                    isReschedule = true
                }
                synchronized(receiver.k) {
                    val wgId = workerWrapper.workGenerationalId
                    val workSpecId = wgId.workSpecId
                    // receiver.a is called only if receiver.b returns this exact wrapper (by
                    // identity) for the id, so a different wrapper stored under the same id does
                    // not trigger it.
                    if (receiver.b(workSpecId) === workerWrapper) {
                        receiver.a(workSpecId)
                    }
                    androidx.work.Logger.get().debug(Processor.l, "${receiver.javaClass.simpleName} $workSpecId executed; reschedule = $isReschedule")
                    // Still under lock k, each listener gets the generational id and the
                    // reschedule decision.
                    for (executionListener in receiver.j as ArrayList<ExecutionListener>) {
                        executionListener.onExecuted(wgId, isReschedule)
                    }
                }
            }
            else -> (receiver as WorkLauncherImpl).a.startWork(argument as StartStopToken, payload as WorkerParameters.RuntimeExtras)
        }
    }
}
