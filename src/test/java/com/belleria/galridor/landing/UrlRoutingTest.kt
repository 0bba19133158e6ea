/*
 * Feeds urls to the main fragment's WebViewClient and checks where each one goes. A url can leave
 * the app through a started intent, open a native page, or stay in the WebView. Each test launches
 * MainActivity and then drains the started-activity queue, so nextStarted() afterwards returns
 * only what the routed url started. Installed apps are faked through the Robolectric package
 * manager, images are served by AppHarness.api, and request objects come from LandingKit.req.
 */
package com.belleria.galridor.landing

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Browser
import android.widget.TextView
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.landing.LandingKit.app
import com.belleria.galridor.landing.LandingKit.main
import com.belleria.galridor.landing.LandingKit.mainUrl
import com.belleria.galridor.landing.LandingKit.nextStarted
import com.belleria.galridor.landing.LandingKit.req
import com.belleria.galridor.landing.LandingKit.top
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.testing.AppHarness.settle
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.WebViewFragment
import java.io.IOException
import kr.co.pritavio.lgfashionshop.v28.R
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class UrlRoutingTest {
    private lateinit var act: MainActivity

    @Before fun setUp() {
        LandingKit.reset()
        act = AppHarness.launchMain()
        // Drains intents left over from launch; an empty loop body is enough because nextStarted()
        // removes each intent it returns.
        while (nextStarted() != null) Unit
    }

    @After fun tearDown() = AppHarness.stop()

    /**
     * Registers a bare package so the app's installed-app checks find it; payment and share links
     * change their target once it is present.
     */
    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    private fun route(url: String) = main.lfWebViewClient!!.shouldOverrideUrlLoading(main.webView, req(url))

    /**
     * Fails, with the url as message, if the client did not take the url over; otherwise returns
     * the data of the intent it started, or null.
     */
    private fun opened(url: String): String? {
        assertTrue(url, route(url))
        return nextStarted()?.dataString
    }

    /**
     * The intent: url names a package that is not installed, so the expected result is that
     * package's market details page, opened as a browsable intent tagged with this app's id.
     */
    @Test fun intentLinkOfAMissingAppOpensItsStorePage() {
        assertTrue(route("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"))
        val store = nextStarted()!!
        assertEquals("market://details?id=com.example.scanner", store.dataString)
        assertTrue(store.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals(app.packageName, store.getStringExtra(Browser.EXTRA_APPLICATION_ID))
    }

    @Test fun schemesAndOutsideHostsLeaveTheWebView() {
        for (url in listOf("tel:0212345678", "market://details?id=a.b", "https://market.android.com/details?id=a.b",
                "https://m.facebook.com/x", "https://x.test/app.apk", "kb-acp://pay?x=1")) {
            // Each url here is handed on unchanged as the started intent's data.
            assertEquals(url, opened(url))
        }
        // payment apps open when installed, else their store page; ISP falls back to its download page
        assertEquals("market://details?id=com.skp.android.paypin", opened("paypin://pay"))
        install("com.skp.android.paypin")
        assertEquals("paypin://pay", opened("paypin://pay"))
        assertEquals("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp", opened("ispmobile://TID=1"))
        install("kvp.jjy.MispAndroid320")
        assertEquals("ispmobile://TID=1", opened("ispmobile://TID=1"))
        // the app's own pages load in place
        assertFalse(route(GalriDorData.Web.domain + "app/event/1"))
        assertNull(nextStarted())
    }

    @Test fun ownLinksRouteInsideTheApp() {
        // the join agreement gets the marketing flag and the install referrer
        LFShared.getInstance()!!.setString("INSTALL_REFERRER", "utm_source=x")
        assertTrue(route(GalriDorData.Web.Url.JOIN_AGREEMENT.url))
        // The flag and the referrer are appended with &, since the agreement url already has a
        // query.
        assertEquals(GalriDorData.Web.Url.JOIN_AGREEMENT.url + "&MKT_FLAG=N&utm_source=x", mainUrl)
        // a payment return lands in place on the order-complete page
        assertTrue(route("galridor://landing/inicisRedirect?LGD_OID=77"))
        assertEquals(GalriDorData.Web.domain + "app/order/complete?LGD_OID=77", mainUrl)
        // a target link opens its page natively
        assertTrue(route("galridor://landing/target?targetPageType=9&targetPageParameter=" + Uri.encode("{\"id\":\"B7\"}")))
        // Opening the native page is asynchronous, so 300 ms pass before the top fragment is read.
        settle(300)
        assertEquals((GalriDorData.Web.domain + "app/brand/B7").replace("http:", "https:"), top(act).arguments!!.getString("WEB_URL"))
        assertNull(nextStarted())
    }

    @Test fun instagramLinkSharesTheSavedImage() {
        val link = "instagram://share?caption=hi&img=" + Uri.encode(AppHarness.api.url() + "splash/101.png")
        assertEquals("market://details?id=com.instagram.android", opened(link))
        install("com.instagram.android")
        assertTrue(route(link))
        var share: Intent? = null
        // Polls nextStarted() and keeps the first intent it returns, because the image download
        // finishes later.
        assertTrue(settle { nextStarted()?.also { share = it } != null })
        assertEquals("com.instagram.android", share!!.`package`)
        assertEquals("hi", share!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(share!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://"))
    }

    @Test fun instagramShareOfflineOnlySaysSo() {
        install("com.instagram.android")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        assertTrue(route("instagram://share?caption=hi&img=" + Uri.encode(AppHarness.api.url() + "splash/101.png")))
        settle(300)
        assertEquals("네트워크가 연결되어 있지 않습니다.", ShadowToast.getLatestToast().view.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertNull(nextStarted())
    }

    /**
     * The String overload of shouldOverrideUrlLoading routes only on older engines. At the default
     * level it returns false and starts nothing; at level 23 it takes over tel:1. The finally puts
     * back level 35 so that a failed assertion does not leave later tests on 23.
     */
    @Test fun olderEnginesRouteThroughTheUrlOverload() {
        val client = main.lfWebViewClient!!
        assertFalse(client.shouldOverrideUrlLoading(main.webView, "tel:1"))
        assertNull(nextStarted())
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 23)
        try {
            assertTrue(client.shouldOverrideUrlLoading(main.webView, "tel:1"))
            assertEquals("tel:1", nextStarted()!!.dataString)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test fun mainAndStylePagesStartedInAWebViewGoNative() {
        LFShared.getInstance()!!.setString(GalriDorConst.KEY_CUSTOM_WEB_DOMAIN, "https://m.galridor.co.kr")
        for (url in listOf("https://m.galridor.co.kr/app", "https://m.galridor.co.kr/m2/style/styles?s=1")) {
            // Each pass opens a web view of a different outside url and then reports the main or
            // style url starting in it. The web view is expected to close and leave the main
            // fragment on top.
            TargetPageManager.sendTargetPage(main, TargetPageManager.TargetPageType.WEB_VIEW, null, "https://other.test/${url.length}")
            settle(300)
            val page = top(act) as WebViewFragment
            page.lfWebViewClient!!.onPageStarted(page.webView, url, null)
            settle(300)
            assertSame(main, top(act))
        }
        // the main url reloads the main screen
        assertEquals("https://m.galridor.co.kr/app", mainUrl)
    }

    @Test fun httpImageHostsAreFetchedOverHttps() {
        // The mock server acts as an HTTP proxy that answers every request with 403. Only the
        // image host is routed through it, so a CONNECT to port 443 shows that the http image url
        // was fetched over https.
        val proxy = MockWebServer().apply { enqueue(MockResponse().setResponseCode(403)); start() }
        val old = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(if (uri.host == "img.galridor.co.kr")
                Proxy(Proxy.Type.HTTP, InetSocketAddress(proxy.hostName, proxy.port)) else Proxy.NO_PROXY)
            override fun connectFailed(uri: URI?, sa: SocketAddress?, e: IOException?) {}
        })
        try {
            val client = main.lfWebViewClient!!
            // With the proxy refusing the fetch, the interceptor is expected to return null.
            assertNull(client.shouldInterceptRequest(main.webView, req("http://img.galridor.co.kr/p/a.gif")))
            assertEquals("CONNECT img.galridor.co.kr:443 HTTP/1.1", proxy.takeRequest(5, TimeUnit.SECONDS)!!.requestLine)
            // other hosts are left to the WebView
            assertNull(client.shouldInterceptRequest(main.webView, req("http://cdn.other.test/a.gif")))
            // The count stays at one, so no second request went through the proxy for the other
            // host.
            assertEquals(1, proxy.requestCount)
        } finally {
            ProxySelector.setDefault(old)
            proxy.shutdown()
        }
    }
}
