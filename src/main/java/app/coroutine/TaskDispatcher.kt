/*
 * Adapts one wrapped object to several library callback shapes: swipe-to-refresh reloads of web
 * view fragments, inverted predicates, Gson object construction, session events turned into bytes,
 * and forwarded supplier, wait and join calls. Both fields are fixed at construction, and each
 * method casts target to what its kind expects, so a mismatched pair fails with ClassCastException
 * only when called. The file-level suppression lets the code compile against declarations Kotlin
 * would otherwise report as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.Transformer
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.belleria.galridor.view.fragment.container.WebViewFragment
import com.belleria.galridor.view.fragment.container.WebViewPopupFragment
import com.belleria.galridor.view.fragment.container.WebViewPopupNoToolbarFragment
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.file.attribute.FileAttribute
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.FailableCallable
import org.apache.commons.lang3.function.FailableDoublePredicate
import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailablePredicate
import org.apache.commons.lang3.function.FailableSupplier
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

// One implementation shared by many callbacks; [kind] selects the behaviour and [target] holds its state.
// The Failable*Predicate defaults clash on negate(), so only FailablePredicate is implemented; the other
// test overloads and the file-attribute get stay as plain members.
class TaskDispatcher(private val target: Any, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener,
    FailableSupplier<Any?, Throwable>,
    FailablePredicate<Any?, Throwable>,
    Transformer<Any?, ByteArray>,
    Functions.FailableSupplier<Any?, Throwable>,
    FailableBiConsumer<Any?, Any?, Throwable>,
    NodeVisitor,
    ObjectConstructor<Any?> {

    /**
     * Kind 0 expects a WebViewFragment, 1 a WebViewPopupFragment and any other value the
     * no-toolbar popup; each branch runs the same two steps on its own type.
     */
    override fun onRefresh() {
        when (kind) {
            0 -> {
                val fragment = target as WebViewFragment
                fragment.webView?.reload()
                // Clearing isRefreshing hides the pull-to-refresh spinner; it runs even when
                // webView is null, because each null-safe step is skipped on its own.
                fragment.binding?.swiperRefreshLayout?.isRefreshing = false
            }
            1 -> {
                val fragment = target as WebViewPopupFragment
                fragment.webView?.reload()
                fragment.binding?.swiperRefreshLayout?.isRefreshing = false
            }
            else -> {
                val fragment = target as WebViewPopupNoToolbarFragment
                fragment.webView?.reload()
                fragment.binding?.swiperRefreshLayout?.isRefreshing = false
            }
        }
    }

    /**
     * Kind 9 returns target as the attribute; any other kind throws an IOException with target as
     * its cause, so target must then be an IOException or the cast throws instead.
     */
    fun getFileAttribute(): FileAttribute<*> {
        return when (kind) {
            9 -> {
                target as FileAttribute<*>
            }
            else -> {
                throw IOException("Could not find user", target as IOException)
            }
        }
    }

    /**
     * Each test overload returns the opposite of the wrapped predicate's answer for the same
     * input, so a target returning true for 2.0 makes this return false; exceptions from the
     * target pass through unchanged.
     */
    fun test(value: Double): Boolean {
        return !(target as FailableDoublePredicate<Throwable>).test(value)
    }

    fun test(value: Int): Boolean {
        return !(target as FailableIntPredicate<Throwable>).test(value)
    }

    fun test(value: Long): Boolean {
        return !(target as FailableLongPredicate<Throwable>).test(value)
    }

    override fun test(t: Any?): Boolean {
        return !(target as FailablePredicate<Any?, Throwable>).test(t)
    }

    fun test(t: Any?, u: Any?): Boolean {
        return !(target as FailableBiPredicate<Any?, Any?, Throwable>).test(t, u)
    }

    /**
     * Any input that is not a SessionEvent throws ClassCastException before encoding.
     */
    override fun apply(input: Any?): ByteArray {
        input as SessionEvent
        // The encoder yields a JSON string; the event type name is logged and the string is
        // returned as UTF-8 bytes.
        val json = SessionEvents.SESSION_EVENT_ENCODER.encode(input)
        Log.d("EventGDTLogger", "Session Event Type: " + input.eventType.name)
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * Kind 17 calls target's no-argument Constructor; any other kind treats target as a Class and
     * allocates it without running a constructor, leaving fields at their defaults.
     */
    override fun construct(): Any? {
        when (kind) {
            17 -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The InvocationTargetException is unwrapped so the RuntimeException carries
                    // what the constructor itself threw.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e)
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    /**
     * Both FailableSupplier interfaces share this get: kind 3 calls target as the function-package
     * FailableCallable, any other kind as the Functions one, passing the result or exception
     * through.
     */
    override fun get(): Any? {
        return when (kind) {
            3 -> {
                (target as FailableCallable<*, *>).call()
            }
            else -> {
                (target as Functions.FailableCallable<*, *>).call()
            }
        }
    }

    /**
     * t is the timeout in milliseconds and u the extra nanoseconds; kind 14 waits on target's
     * monitor, other kinds join target as a Thread, and both calls reject nanoseconds outside 0 to
     * 999999.
     */
    override fun accept(t: Any?, u: Any?) {
        val timeout = t as Long
        when (kind) {
            14 -> {
                (target as java.lang.Object).wait(timeout, u as Int)
            }
            else -> {
                (target as Thread).join(timeout, u as Int)
            }
        }
    }

    override fun head(node: Node, i: Int) {
        // Empty: the Element.g call that wrote into the StringBuilder in target names a member no served jsoup has.
    }
}
