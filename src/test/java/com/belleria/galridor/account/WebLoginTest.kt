/*
 * Robolectric tests of web-driven login and logout. The simulated page logs in on its server and
 * then calls setMobileLogin, setMobileLogout, setMobileUserInfo and other bridge methods. The
 * tests check the app's login state, the credentials stored in LFShared, the requests the API
 * server saw, the LoginEvents posted on the default EventBus, and which fragment is on top.
 * Auto-login at start, its timer renewal and the dropping of rejected credentials are covered too.
 */
package com.belleria.galridor.account

import android.os.Looper
import com.belleria.galridor.common.AppSettings
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.eventbus.LoginEvent
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.testing.AppHarness.api
import com.belleria.galridor.testing.AppHarness.settle
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import com.belnovex.android.BelnoVexManager
import com.belnovex.android.NetworkUtility
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebLoginTest {
    /**
     * Collects every LoginEvent posted. The list is thread-safe because delivery can happen on
     * whichever thread posts, such as a bridge thread.
     */
    class LoginEvents {
        val got = CopyOnWriteArrayList<LoginEvent>()
        @Subscribe fun on(event: LoginEvent) { got += event }
    }

    private val events = LoginEvents()
    /**
     * Getters, so each use reads the seed and the shared store as they are at that moment.
     */
    private val galri get() = Page.member(0)
    private val shared get() = LFShared.getInstance()!!

    /**
     * Registering after startApp means events from the fresh app reach this collector; tearDown
     * unregisters before stopping so no subscriber is left for the next test.
     */
    @Before fun setUp() { Page.startApp(); EventBus.getDefault().register(events) }
    @After fun tearDown() { EventBus.getDefault().unregister(events); AppHarness.stop() }

    /** The login page the app opens for a return URL, as the settings' login button does. */
    private fun openLoginPage(): WebViewFragment {
        WebViewFragment.gotoLoginPageAfterUrl(MainFragment.instance!!, false, "/order/list")
        // Waits until the login WebViewFragment is on top and resumed, so its web view exists
        // before the page is played on it.
        assertTrue(settle { (MainActivity.topFragment as? WebViewFragment)?.isFragmentResumed == true })
        return MainActivity.topFragment as WebViewFragment
    }

    /** The page logs the member in on its server and tells the app; returns the session key. */
    private fun webLogin(page: Page, biometricPopup: Boolean = false): String {
        // The server login comes first, so the session key handed to the app is one the server
        // already knows.
        val key = page.serverLogin(galri)
        page.call {
            // The JSON uses single quotes, as the page sends it, and isBiometricPopup is written
            // bare so it arrives as a boolean.
            setMobileLogin("{'encMemId':'${galri["encryptedMemberId"].asString}','encPasswd':'${galri["encryptedPassword"].asString}'," +
                "'sessionKey':'$key','isBiometricPopup':$biometricPopup}")
        }
        // Waits for both the login and its event, which can arrive at different times.
        assertTrue(settle { LoginManager.isLoggedIn() && events.got.isNotEmpty() })
        return key
    }

    private fun pushIdentity(): String? {
        var identity: String? = null
        // The SDK answers through a listener and identity is read right after the call, so this
        // returns null unless the listener has already run; callers therefore poll it with settle.
        BelnoVexManager.getInstance(RuntimeEnvironment.getApplication()).getDeviceInfo(object : NetworkUtility.ObjectListener {
            override fun onComplete(code: String?, message: String?, result: JSONObject?) { identity = result?.optString("identity") }
            override fun onError(code: String?, message: String?) {}
        })
        return identity
    }

    @Test fun webLoginMakesTheMemberKnownAndRenewsItsSession() {
        AppHarness.launchMain()
        val loginPage = openLoginPage()
        val key = webLogin(Page(loginPage.webView!!))

        assertTrue(settle { MainActivity.topFragment is MainFragment })      // the login page went back
        assertEquals("galri01", LoginManager.instance!!.member!!.userId)
        // The app's member info request carried the session the page created, so the app and the
        // page share one server session.
        assertTrue(api.lastRequest("login/v1/info")["cookie"].asString.contains("JSESSIONID=$key"))
        assertEquals(galri["encryptedMemberId"].asString, shared.getString("ENC_MEM_ID", null))
        // The first event is a plain login, not flagged as an app logout.
        assertFalse(events.got.first().isAppLogout)
        assertTrue(settle { pushIdentity() == "galri01" })
        assertTrue(shared.getBoolean("KEY_IS_WIDGET_LOGGED_IN", false))

        // AUTO_LOGIN_GAP later the timer renews the same session with the stored credentials
        assertNull(api.lastRequest("login/v1/app/session/auto"))
        // Advances the main looper's clock by exactly AUTO_LOGIN_GAP, firing the timers due by
        // then without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppSettings.AUTO_LOGIN_GAP))
        assertTrue(settle { api.lastRequest("login/v1/app/session/auto") != null && !LoginManager.instance!!.isDoingAutoLogin })
        assertEquals(galri["encryptedMemberId"], api.lastRequest("login/v1/app/session/auto")["body"].asJsonObject["encryptedMemberId"])
        // The renewal keeps the stored JSESSIONID equal to the key the page created.
        assertEquals(key, shared.getString("JSESSIONID", null))
        assertTrue(LoginManager.isLoggedIn())
    }

    @Test fun webLogoutForgetsTheMember() {
        AppHarness.launchMain()
        val page = Page(MainFragment.instance!!.webView!!)
        val key = webLogin(page)

        // The server session is ended before the bridge call, so the app's logout runs against a
        // session the server has already dropped.
        page.serverLogout(key)
        page.call { setMobileLogout() }

        assertTrue(settle { !LoginManager.isLoggedIn() })
        // After logout the member object is still present, with an empty userId.
        assertEquals("", LoginManager.instance!!.member!!.userId)
        assertNull(shared.getString("JSESSIONID", null))
        assertNull(shared.getString("ENC_MEM_ID", null))
        assertNull(shared.getString("ENC_PASSWD", null))
        // Two events: the login from webLogin and this logout, which is also not flagged as an app
        // logout.
        assertEquals(2, events.got.size)
        assertFalse(events.got.last().isAppLogout)
        // The default passed here is true, so the assertion passes only if false is actually
        // stored, not merely absent.
        assertFalse(shared.getBoolean("KEY_IS_WIDGET_LOGGED_IN", true))
    }

    @Test fun loginPageStaysForTheBiometricPopupAndClosesOnTheOtherCalls() {
        AppHarness.launchMain()
        var loginPage = openLoginPage()
        webLogin(Page(loginPage.webView!!), biometricPopup = true)
        // With isBiometricPopup true, the login page stays on top instead of going back.
        assertSame(loginPage, MainActivity.topFragment)
        Page(loginPage.webView!!).call { finishBiometricPopup() }
        assertTrue(settle { MainActivity.topFragment is MainFragment })

        loginPage = openLoginPage()
        // A new login page is opened each time, because each of these calls closes the previous
        // one.
        Page(loginPage.webView!!).call { loginPageAppSuccess() }
        assertTrue(settle { MainActivity.topFragment is MainFragment })

        // loginPageToWebUrl: the login page gives way to the page it names
        loginPage = openLoginPage()
        Page(loginPage.webView!!).call { loginPageToWebUrl(GalriDorData.Web.domain + "/event/detail") }
        // The new page must be a WebViewFragment other than the login page, and resumed.
        assertTrue(settle { MainActivity.topFragment.let { it is WebViewFragment && it !== loginPage && it.isFragmentResumed } })
        val opened = MainActivity.topFragment as WebViewFragment
        assertTrue(opened.arguments!!.getString("WEB_URL")!!.endsWith("/event/detail"))
        // One back-stack entry: the opened page took the login page's place instead of stacking on
        // top of it.
        assertEquals(1, opened.parentFragmentManager.backStackEntryCount)
    }

    @Test fun userInfoRefreshesTheLoginAndLoadsTheReturnUrl() {
        AppHarness.launchMain()
        val page = Page(MainFragment.instance!!.webView!!)
        // Logs in on the server without telling the app; setMobileUserInfo must then bring the
        // app's login up to date.
        page.serverLogin(galri)
        // The password reaches the app only through this cookie, which the check below finds
        // copied into ENC_PASSWD.
        AppHarness.pageSetsCookie("ENC_PASSWD=${galri["encryptedPassword"].asString}")

        // The last argument is a JSON string whose RETURN_URL is relative, so it is loaded on the
        // web domain.
        page.call { setMobileUserInfo("galri01", "", "0", "0", "0", "cb", "{'RETURN_URL':'/order/list'}") }
        assertTrue(settle { page.lastUrl == GalriDorData.Web.domain + "/order/list" })
        assertEquals("galri01", LoginManager.instance!!.member!!.userId)
        assertEquals(galri["encryptedPassword"].asString, shared.getString("ENC_PASSWD", null))

        // an absolute return URL is loaded as it is, and without one the web home loads
        page.call { setMobileUserInfo("galri01", "", "0", "0", "0", "cb", "{'RETURN_URL':'https://pay.example/done'}") }
        assertTrue(settle { page.lastUrl == "https://pay.example/done" })
        page.call { setMobileUserInfo("galri01", "", "0", "0", "0", "cb", null) }
        assertTrue(settle { page.lastUrl == GalriDorData.Web.domain })
    }

    @Test fun clearWebViewDataClearsWebStorageButItsWhiteList() {
        AppHarness.launchMain()
        val webView = MainFragment.instance!!.webView!!
        val page = Page(webView)
        // Lets the web view finish its page load before the clear is requested.
        AppHarness.finishPage(webView)

        // The whitelists keep the UID cookie and the cart session entry, and browserCache true
        // also clears the web view's cache.
        page.call { clearWebViewData("{'cookieWhiteList':['UID'],'sessionstorageWhiteList':['cart'],'browserCache':true}") }

        assertTrue(settle { page.lastScript?.contains("sessionStorage.clear()") == true })
        // The generated script copies each whitelisted sessionStorage entry into keepSession
        // before clearing.
        assertTrue(page.lastScript!!.contains("keepSession['cart'] = sessionStorage.getItem('cart')"))
        assertTrue(shadowOf(webView).wasClearCacheCalled())
        assertTrue(settle { shadowOf(webView).reloadInvocations == 1 })   // the page comes back on the cleared storage
    }

    @Test fun storedCredentialsLogInAtStart() {
        // Credentials stored before launch are what start-up auto-login sends.
        shared.setString("ENC_MEM_ID", galri["encryptedMemberId"].asString)
        shared.setString("ENC_PASSWD", galri["encryptedPassword"].asString)

        AppHarness.launchMain()

        assertTrue(settle { LoginManager.isLoggedIn() && !LoginManager.instance!!.isDoingAutoLogin })
        assertEquals("galri01", LoginManager.instance!!.member!!.userId)
        // The auto-login request carried the stored password unchanged.
        assertEquals(galri["encryptedPassword"], api.lastRequest("login/v1/app/auto")["body"].asJsonObject["encryptedPassword"])
        assertTrue(events.got.isNotEmpty())
        assertNotNull(shared.getString("JSESSIONID", null))
        // The session saved in the app's store matches the JSESSIONID in the web view's cookies,
        // so the page shares the app's session.
        assertEquals(shared.getString("JSESSIONID", null), CookieUtil.getCookies(CookieUtil.getWebCookie())["JSESSIONID"])
    }

    @Test fun rejectedOrShortCredentialsAreDropped() {
        shared.setString("ENC_MEM_ID", galri["encryptedMemberId"].asString)
        // A wrong password makes the server reject the auto-login, after which the stored
        // credentials are removed.
        shared.setString("ENC_PASSWD", "wrong-password")

        AppHarness.launchMain()

        assertTrue(settle { api.lastRequest("login/v1/app/auto") != null && !LoginManager.instance!!.isDoingAutoLogin })
        assertFalse(LoginManager.isLoggedIn())
        assertNull(shared.getString("ENC_MEM_ID", null))

        // credentials of 5 characters or fewer are dropped without a request
        shared.setString("ENC_MEM_ID", "abcde")
        shared.setString("ENC_PASSWD", "abcde")
        var answered = false
        // requestAutoLogin answers null for credentials it refuses. With 5-character values it
        // answers at once, so answered is set without settling.
        LoginManager.instance!!.requestAutoLogin(false) { answered = it == null }
        assertTrue(answered)
        // The refused credentials are removed from storage as well.
        assertNull(shared.getString("ENC_PASSWD", null))
    }
}
