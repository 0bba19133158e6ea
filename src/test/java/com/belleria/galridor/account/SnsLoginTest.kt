/*
 * Robolectric tests of social login through the page's snsLogin and snsUnlink bridge calls. The
 * page passes a JSON string naming a provider type and a callback function. On success the app
 * evaluates that callback with the access and refresh tokens; on cancellation or bad input it
 * shows a toast and the page is not called.
 */
package com.belleria.galridor.account

import android.widget.TextView
import com.belleria.galridor.R
import com.belleria.galridor.library.common.urlEncode
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.MainFragment
import com.navercorp.nid.NidOAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnsLoginTest {
    @Before fun setUp() = Page.startApp()
    @After fun tearDown() = AppHarness.stop()

    /**
     * Reads the text of the app's own toast view in the activity; it keeps its text until
     * something changes it.
     */
    private fun toast(act: MainActivity) = act.findViewById<TextView>(R.id.toastMessage).text.toString()

    @Test fun naverLoginHandsTheTokensToThePageAndUnlinkEndsIt() {
        AppHarness.launchMain()
        val page = Page(MainFragment.instance!!.webView!!)

        page.call { snsLogin("{'type':'N','callbackFunc':'onSnsLogin'}") }

        // The tokens are URL-encoded before being placed in the script, so nothing in them can
        // break the quoted arguments.
        assertEquals("onSnsLogin('${NidOAuth.accessToken!!.urlEncode()}', '${NidOAuth.refreshToken!!.urlEncode()}')", page.lastScript)
        page.call { snsUnlink("N") }
        // After unlinking type N, NidOAuth holds no access token.
        assertNull(NidOAuth.accessToken)
    }

    @Test fun kakaoLoginAndTheFailedOnes() {
        val act = AppHarness.launchMain()
        val page = Page(MainFragment.instance!!.webView!!)

        page.call { snsLogin("{'type':'K','callbackFunc':'onSnsLogin'}") }
        val kakao = page.lastScript!!
        // The test does not know the type K tokens, so only the shape is checked: two non-empty
        // quoted arguments containing no quote.
        assertTrue(kakao.matches(Regex("onSnsLogin\\('[^']+', '[^']+'\\)")))

        // the user closes the login screen: the page is not called, a toast tells it
        NidOAuth.cancelNextLogin = true
        page.call { snsLogin("{'type':'N','callbackFunc':'onSnsLogin'}") }
        // The last script is still the type K one, so the cancelled login evaluated nothing in the
        // page.
        assertEquals(kakao, page.lastScript)
        assertEquals("로그인이 되지 않았습니다.", toast(act))

        // an unknown type or no callback is refused
        page.call { snsLogin("{'type':'F','callbackFunc':'onSnsLogin'}") }
        assertEquals("잘못된 시도입니다.", toast(act))
        // The toast text is emptied first, so the next assertion passes only if the missing
        // callback shows the message again.
        act.findViewById<TextView>(R.id.toastMessage).text = ""
        page.call { snsLogin("{'type':'N'}") }
        assertEquals("잘못된 시도입니다.", toast(act))
    }
}
