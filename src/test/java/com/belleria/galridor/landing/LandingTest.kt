/*
 * Drives the app's landing routes end to end under Robolectric: outside links entering through
 * DeepLinkActivity, links opened while the main screen runs, SSO token links and AppsFlyer
 * conversion data. Each test resets shared state through LandingKit before it and stops the
 * AppHarness after it, so statics such as the AF code, the login manager and the started-activity
 * queue do not carry over between tests. Cold starts are replayed by building each activity from
 * the intent its predecessor started, taken with nextStarted(). Asynchronous work is awaited with
 * settle, which either polls a condition or waits a number of milliseconds.
 */
package com.belleria.galridor.landing

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belleria.galridor.R
import com.belleria.galridor.landing.LandingKit.main
import com.belleria.galridor.landing.LandingKit.mainUrl
import com.belleria.galridor.landing.LandingKit.nextStarted
import com.belleria.galridor.landing.LandingKit.openLink
import com.belleria.galridor.landing.LandingKit.top
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.manager.AFCodeManager
import com.belleria.galridor.manager.AppsFlyerManager
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.testing.AppHarness.settle
import com.belleria.galridor.view.activity.DeepLinkActivity
import com.belleria.galridor.view.activity.IntroActivity
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.activity.PermissionCheckActivity
import com.belleria.galridor.view.fragment.container.AlarmListFragment
import com.belleria.galridor.view.fragment.container.IntroFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LandingTest {
    @Before fun setUp() = LandingKit.reset()

    @After fun tearDown() = AppHarness.stop()

    /** MainActivity.showTokenLoginPopup's dialogs, oldest first. */
    private val tokenPopups get() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.popupContent) != null }

    /**
     * Reads the message of the newest token popup; the first child of its popupContent group must
     * be a TextView, or the cast throws.
     */
    private val popupText get() = (tokenPopups.last().findViewById<ViewGroup>(R.id.popupContent).getChildAt(0) as TextView).text.toString()

    /**
     * Clicks OK on the newest token popup only; older dialogs stay in the shown list, which is why
     * tokenPopups counts below only grow.
     */
    private fun pressOk() = tokenPopups.last().findViewById<View>(R.id.ok).performClick()

    /**
     * Replays a cold start from a push link in the order the app chains it: DeepLinkActivity,
     * IntroActivity, PermissionCheckActivity, IntroFragment.proceedToMain, then the MainActivity
     * it starts. Skipping a step leaves nextStarted() without the intent the next build needs.
     */
    @Test fun pushLinkStartsTheAppOnItsPage() {
        val url = GalriDorData.Web.domain + "app/event/7"
        val link = Uri.parse("galridor://landing/push?af=AF7&webViewUrl=" + Uri.encode(url))
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        Robolectric.buildActivity(IntroActivity::class.java, nextStarted()).setup()
        val perm = Robolectric.buildActivity(PermissionCheckActivity::class.java, nextStarted()).setup().get()
        perm.supportFragmentManager.fragments.filterIsInstance<IntroFragment>().single().proceedToMain()
        AppHarness.startNextMain()
        // Polls until the main web view exists and has loaded exactly the pushed url, because the
        // main screen builds its WebView asynchronously.
        assertTrue(settle { MainFragment.instance?.webView != null && mainUrl == url })
        assertEquals("AF7", AFCodeManager.AFCode)
    }

    /**
     * A webViewUrl outside GalriDorData.Web.domain does not load in the main screen; it is
     * expected to open as a WebViewFragment above it.
     */
    @Test fun landingOutsideTheWebAppGoesHomeOnReturn() {
        val page = "https://brand.test/shop/9"
        val link = Uri.parse("galridor://landing/push?webViewUrl=" + Uri.encode(page))
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        Robolectric.buildActivity(IntroActivity::class.java, nextStarted()).setup()
        val perm = Robolectric.buildActivity(PermissionCheckActivity::class.java, nextStarted()).setup().get()
        perm.supportFragmentManager.fragments.filterIsInstance<IntroFragment>().single().proceedToMain()
        val act = AppHarness.startNextMain()
        assertTrue(settle { (top(act) as? WebViewFragment)?.isResumed == true })
        // back from the landed page: the main screen leaves its empty home for the home menu
        act.onBackPressedDispatcher.onBackPressed()
        // Success shows as JavaScript evaluated on the main web view that names the menu page, not
        // as a url load.
        assertTrue(settle { shadowOf(main.webView).lastEvaluatedJavascript?.contains(GalriDorData.Web.domain + "app/exhibition/menu/301") == true })
    }

    @Test fun mainBackDoesNotReturnToTheLandingEntry() {
        val act = AppHarness.launchMain()
        // the entry before this page is the web app's landing page, which back does not return to
        shadowOf(main.webView).pushEntryToHistory(GalriDorData.Web.domain + "app")
        shadowOf(main.webView).pushEntryToHistory(GalriDorData.Web.domain + "app/brand/9")
        act.onBackPressedDispatcher.onBackPressed()
        // There is no positive signal to poll for, so a fixed 100 ms wait gives the back handler
        // time before checking that history.back() was not evaluated.
        settle(100)
        assertNotEquals("history.back()", shadowOf(main.webView).lastEvaluatedJavascript)
    }

    /**
     * Each openLink feeds a link to the running activity, and the assertions read what is on top
     * afterwards. Order matters here: the widget step expects the order-complete url left by the
     * payment step, with af=AA02 appended.
     */
    @Test fun runningAppRoutesEachKindOfLink() {
        val act = AppHarness.launchMain()
        val domain = GalriDorData.Web.domain
        // a target link opens its page through TargetPageManager; an unknown type is a plain web view
        openLink(act, "galridor://landing/target?targetPageType=5&targetPageParameter=" + Uri.encode("{\"datacls\":77}"))
        // targetPageType 5 with datacls 77 is expected to build exhibition/planning/77; the
        // replace allows for a domain configured with http, since the page opens over https.
        assertEquals((domain + "app/exhibition/planning/77").replace("http:", "https:"), top(act).arguments!!.getString("WEB_URL"))
        openLink(act, "galridor://landing/target?targetPageType=999&webViewUrl=" + Uri.encode("https://other.test/p"))
        assertEquals("https://other.test/p", top(act).arguments!!.getString("WEB_URL"))
        // the payment return lands on the order-complete page of the main screen
        openLink(act, "galridor://landing/inicisRedirect?LGD_OID=A100")
        assertSame(main, top(act))
        assertEquals(domain + "app/order/complete?LGD_OID=A100", mainUrl)
        // the mileage widget with no landing target opens the alarm list and reloads with af AA02
        openLink(act, "galridor://landing/widget?type=PUSH_MILEAGE")
        assertTrue(top(act) is AlarmListFragment)
        assertEquals(domain + "app/order/complete?LGD_OID=A100&af=AA02", mainUrl)
        // a link without a host is left to AppsFlyer's deep-link listener
        openLink(act, "galridor://")
        assertTrue(DeepLinkActivity.deepLinkNonHost)
        assertSame(main, top(act))
    }

    /**
     * Stored encrypted credentials make the app log in automatically on launch. The SSO link
     * therefore reaches a member who is already logged in, and the app must confirm the switch to
     * the token's member.
     */
    @Test fun ssoLinkOfALoggedInMemberLogsInWithItsToken() {
        LFShared.getInstance()!!.setString("ENC_MEM_ID", "ZW5jLWdhbHJpMDE=")
        LFShared.getInstance()!!.setString("ENC_PASSWD", "ZW5jLXB3LTAx")
        val act = AppHarness.launchMain()
        assertTrue(settle { LoginManager.isLoggedIn() })
        openLink(act, "lfmallsso://login?key=tok-dor02-c41b&af=AF3")
        assertEquals("AF3", Uri.parse(mainUrl).getQueryParameter("af"))
        // The confirmation popup names the member currently logged in, not the token's member.
        assertTrue(popupText.contains("galri01"))
        pressOk()
        // the token's member takes the stored one's place, with no popup and no progress left;
        // the old member's auto-login credentials are gone, so its timer cannot log it back in
        assertTrue(settle { LoginManager.instance?.member?.userId == "dor02" })
        // A 300 ms wait lets any late popup or progress indicator appear before the test asserts
        // that none did.
        settle(300)
        assertEquals(1, tokenPopups.size)
        assertFalse(main.isShowingProgress)
        assertFalse(LoginManager.isAutoLogin())
        // The auth-token request carries the link's key and the stored encrypted member id
        // unchanged.
        val sent = AppHarness.api.lastRequest("member/v1/apps/auth-token").getAsJsonObject("body")
        assertEquals("tok-dor02-c41b", sent.get("accessToken").asString)
        assertEquals("ZW5jLWdhbHJpMDE=", sent.get("encryptedMemberId").asString)
        // each token is handled once
        openLink(act, "lfmallsso://login?key=tok-dor02-c41b")
        assertEquals(1, tokenPopups.size)
        // cancel only drops the token; a token the server refuses shows the member-info error
        openLink(act, "lfmallsso://login?key=tok-galri01-7f3a")
        (tokenPopups.last().findViewById<View>(R.id.ok).parent as ViewGroup).getChildAt(0).performClick()
        settle(300)
        assertEquals(2, tokenPopups.size)
        openLink(act, "lfmallsso://login?key=tok-unknown")
        pressOk()
        // The unknown token adds its confirmation popup as the third, and the server's refusal
        // adds a fourth, the error popup.
        assertTrue(settle { tokenPopups.size == 4 })
        assertEquals(act.getString(R.string.message_token_login_error_user_info), popupText)
    }

    @Test fun ssoLinkWhenLoggedOutAsksForLogin() {
        val act = AppHarness.launchMain()
        openLink(act, "lfmallsso://login?key=tok-galri01-7f3a")
        assertEquals(act.getString(R.string.msg_please_login_for_current_service), popupText)
        pressOk()
        settle(500)
        // OK on the login prompt sends the main screen to the login page without any auth-token
        // request.
        assertEquals(GalriDorData.Web.Url.LOGIN.url, mainUrl)
        assertNull(AppHarness.api.lastRequest("member/v1/apps/auth-token"))
    }

    /**
     * Calls the AppsFlyer conversion listener directly with data shaped like the SDK's;
     * is_first_launch decides whether the af_dp link is followed.
     */
    @Test fun appsFlyerFirstLaunchLinkLandsWithItsAfCode() {
        val listener = AppsFlyerManager.getAppsFlyerConversionListener(LandingKit.app)
        fun conversion(first: Boolean) = mutableMapOf<String, Any>("is_first_launch" to first, "is_branded" to false,
            "af_deeplinkpath" to "landing", "af_dp" to "galridor://landing?af=AF9")
        // an organic (not first) launch brings no link
        listener.onConversionDataSuccess(conversion(false))
        assertNull(nextStarted())
        listener.onConversionDataSuccess(conversion(true))
        val link = nextStarted()!!
        assertEquals(DeepLinkActivity::class.java.name, link.component!!.className)
        // Building DeepLinkActivity from the started intent stores the link's af code and hands on
        // to IntroActivity.
        Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
        assertEquals("AF9", AFCodeManager.AFCode)
        assertEquals(IntroActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
