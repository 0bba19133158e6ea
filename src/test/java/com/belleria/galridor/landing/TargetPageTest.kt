/*
 * Calls TargetPageManager.sendTargetPage directly against a launched MainActivity. It counts the
 * WebViewFragments each call adds and reads the arguments of the top fragment. setUp stores the
 * custom web domain without its trailing slash, and page urls are expected to be that domain plus
 * a path. For that reason the domain field keeps the slash while the stored value drops it.
 */
package com.belleria.galridor.landing

import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.landing.LandingKit.main
import com.belleria.galridor.landing.LandingKit.mainUrl
import com.belleria.galridor.landing.LandingKit.top
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.manager.TargetPageManager.TargetPageType
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.testing.AppHarness.settle
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TargetPageTest {
    private lateinit var act: MainActivity
    private val domain = "https://m.galridor.co.kr/"

    @Before fun setUp() {
        LandingKit.reset()
        act = AppHarness.launchMain()
        LFShared.getInstance()!!.setString(GalriDorConst.KEY_CUSTOM_WEB_DOMAIN, domain.trimEnd('/'))
    }

    @After fun tearDown() = AppHarness.stop()

    /**
     * Counts only WebViewFragments, so pages reloaded in the main fragment leave it unchanged.
     */
    private val pages get() = act.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().size

    /**
     * Every send waits 200 ms so fragment transactions commit before the next check. Passing a
     * different from fragment sends a page from a web view instead of the main screen.
     */
    private fun send(type: TargetPageType, url: String?, params: HashMap<String?, Any?>? = null, from: BaseFragment = main) {
        TargetPageManager.sendTargetPage(from, type, params, url)
        settle(200)
    }

    /**
     * Two identical brand sends within a second open one page; after a one-second wait, a third
     * send opens a second page.
     */
    @Test fun brandPageOpensWithItsUrlAndOnceWithinASecond() {
        val params = hashMapOf<String?, Any?>("id" to "B1", "sort" to 2.0)
        send(TargetPageType.PRODUCT_BRAND, null, params)
        send(TargetPageType.PRODUCT_BRAND, null, params)
        assertEquals(1, pages)
        val args = top(act).arguments!!
        assertEquals(domain + "app/brand/B1?sort=2", args.getString("WEB_URL"))
        assertEquals(TargetPageType.WEB_VIEW, args.getSerializable("targetPageType"))
        // The numeric parameter 2.0 is expected back as a whole number: sort=2 in the url and 2L
        // in the stored map.
        assertEquals(hashMapOf("id" to "B1", "sort" to 2L), args.getSerializable("targetPageParameter"))
        settle(1000)
        send(TargetPageType.PRODUCT_BRAND, null, params)
        assertEquals(2, pages)
    }

    @Test fun eachTypeOpensItsScreen() {
        // card pages, style lists and videos reload the main screen
        for (type in listOf(TargetPageType.CARD_PAGE, TargetPageType.STYLE_LIST, TargetPageType.VIDEO)) {
            send(type, domain + "app/card/" + type.code)
            assertEquals(domain + "app/card/" + type.code, mainUrl)
        }
        assertEquals(0, pages)
        // the native-coded types open a web view of their url; live TV keeps its type
        for (type in listOf(TargetPageType.SETTING, TargetPageType.ALARM_LIST, TargetPageType.BARCODE_SCAN,
                TargetPageType.UPDATE_FORCE_ALERT, TargetPageType.UPDATE_RECOMMEND_ALERT, TargetPageType.POPUP_PUSH_ALLOW,
                TargetPageType.POPUP_PUSH_ALLOW_FOR_DEVICE, TargetPageType.VOD_DETAIL, TargetPageType.LIVETV)) {
            send(type, "https://other.test/" + type.code)
            val args = top(act).arguments!!
            assertEquals("https://other.test/" + type.code, args.getString("WEB_URL"))
            assertEquals(if (type == TargetPageType.LIVETV) type else TargetPageType.WEB_VIEW, args.getSerializable("targetPageType"))
        }
        // a planning page is built from its datacls; with nothing to show, nothing opens
        send(TargetPageType.PLANNING_DETAIL, null, hashMapOf("datacls" to 12.0))
        assertEquals(domain + "app/exhibition/planning/12", top(act).arguments!!.getString("WEB_URL"))
        send(TargetPageType.WEB_VIEW, null)
        // Ten pages in all: one for each of the nine native-coded types and one for the planning
        // page. A WEB_VIEW send with no url opened nothing.
        assertEquals(10, pages)
        // a web view of the main url goes back to the main screen instead
        send(TargetPageType.WEB_VIEW, domain, from = top(act) as BaseFragment)
        assertSame(main, top(act))
        assertEquals(domain, mainUrl)
    }
}
