/*
 * Test helper that acts as the web page in a web view. It calls the app's JavaScript interface
 * registered as mobile, reads back the script and URL the app last gave the web view, and talks to
 * the harness API server as the page's backend would. call runs each bridge invocation on a thread
 * of its own and waits for it. startApp resets the global login and WorkManager state before each
 * test.
 */
package com.belleria.galridor.account

import android.os.Handler
import android.os.HandlerThread
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.testing.AppHarness
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Plays the web page shown in [webView]: its calls to the bridge ("mobile") and its own server. */
internal class Page(private val webView: WebView) {
    private val bridge = shadowOf(webView).getJavascriptInterface("mobile") as AndroidBridge

    val lastScript: String? get() = shadowOf(webView).lastEvaluatedJavascript
    val lastUrl: String? get() = shadowOf(webView).lastLoadedUrl

    /** Calls the bridge from the page's own thread, as the engine's JavaBridge thread does, then lets the app run. */
    fun call(block: AndroidBridge.() -> Unit) {
        // A new thread for each call, quit afterwards, so no looper outlives the call.
        val thread = HandlerThread("JavaBridge").apply { start() }
        val done = CountDownLatch(1)
        var error: Throwable? = null
        // Any throwable is caught on that thread and kept, because an exception there would
        // otherwise never reach the test.
        Handler(thread.looper).post { try { bridge.block() } catch (t: Throwable) { error = t } finally { done.countDown() } }
        // Fails the test if the bridge call has not finished within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        thread.quitSafely()
        // Rethrown on the test thread, so a bridge crash fails the test with its own cause.
        error?.let { throw it }
        // Then gives the app 300 ms to act on whatever the call posted.
        AppHarness.settle(300)
    }

    /** The page's server logs the seed member in; the engine keeps its session cookie. Returns the session key. */
    fun serverLogin(member: JsonObject): String {
        val body = JsonObject().apply { add("encryptedMemberId", member["encryptedMemberId"]); add("encryptedPassword", member["encryptedPassword"]) }
        // Follows body, then loginResultDTO, then sessionKey in the reply; a reply without them
        // fails here.
        val key = post("login/v1/app/auto", body.toString(), null)["body"].asJsonObject["loginResultDTO"].asJsonObject["sessionKey"].asString
        // Hands the key to the harness as the JSESSIONID cookie set by the page.
        AppHarness.pageSetsCookie("JSESSIONID=$key")
        return key
    }

    /** The page's server ends the session [key]. */
    fun serverLogout(key: String) { post("login/v1/logout", "{}", key) }

    private fun post(path: String, json: String, session: String?): JsonObject {
        val req = Request.Builder().url(AppHarness.api.url() + path).post(json.toRequestBody("application/json".toMediaType()))
        // With a session, the request carries it as a JSESSIONID cookie; the login passes null
        // because it has none yet.
        session?.let { req.header("Cookie", "JSESSIONID=$it") }
        // A new OkHttpClient per request; use closes the response after its body has been parsed
        // as a JSON object.
        return OkHttpClient().newCall(req.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    companion object {
        /** AppHarness.start, with a fresh login state and the scheduler that Android's start-up provider would make. */
        fun startApp() {
            AppHarness.start()
            // Dropping the LoginManager singleton makes each test build a new one instead of
            // inheriting the previous test's member.
            LoginManager.instance = null
            // WorkManager.initialize throws if a default instance is already set, so the static
            // field is cleared by reflection first.
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        }

        /** A seed member of the API stand-in: 0 is galri01 (status 10, grade GOLD). */
        fun member(i: Int): JsonObject = AppHarness.api.seed().getAsJsonArray("members")[i].asJsonObject
    }
}
