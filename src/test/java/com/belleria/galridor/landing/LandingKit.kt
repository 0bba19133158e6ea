/*
 * Helpers shared by the landing tests. They reset the harness and the app statics that live across
 * tests, read the main fragment, its last loaded URL and started intents, deliver a deep link the
 * way Android does, and build engine requests. All state is read from app statics and Robolectric
 * shadows, so reset has to run before an activity is launched.
 */
package com.belleria.galridor.landing

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.DeepLinkActivity
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Small steps shared by the landing tests. */
object LandingKit {
    val app get() = RuntimeEnvironment.getApplication()

    /** Harness start, and the app's statics that outlive the last test. */
    fun reset() {
        AppHarness.start()
        // These statics survive between tests in the same process, so they are cleared by hand.
        MainActivity.instance = null
        DeepLinkActivity.deepLinkNonHost = false
        TargetPageManager.clearDuplicateHistory()
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * The !! fails at once if no main fragment exists.
     */
    val main get() = MainFragment.instance!!

    val mainUrl: String? get() = shadowOf(main.webView).lastLoadedUrl

    /**
     * The last BaseFragment in the manager's list is taken as the one on top.
     */
    fun top(activity: MainActivity): Fragment = activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment>().last()

    /** Android's part: the link opens DeepLinkActivity, whose intent then reaches the running MainActivity. */
    fun openLink(activity: MainActivity, link: String) {
        // setup() drives DeepLinkActivity through its start-up, which starts the next intent; that
        // intent is then delivered to the running activity as a new intent.
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, nextStarted()!!)
        // 1500 ms lets the landing handling and its page loads finish.
        AppHarness.settle(1500)
    }

    /** The engine's request for a main-frame navigation. */
    fun req(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
