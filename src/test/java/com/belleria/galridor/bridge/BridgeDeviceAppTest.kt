/*
 * Robolectric tests of the device and app calls the page makes through AndroidBridge. They cover
 * clipboard, opening other apps and the store, store review prompts, native pages, notification
 * state, kiosk payment and mode, phone and contact info behind runtime permissions, session
 * storage, analytics, the wish popup and the roulette widget. Every bridge call goes through js(),
 * which runs it on a separate looper thread, rethrows its failure on the test thread and then
 * settles the main looper so the app's main-thread work finishes before the asserts. started() and
 * answerPermission() both consume the same queue of started activities, which setUp empties after
 * launch.
 */
package com.belleria.galridor.bridge

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.appsflyer.AppsFlyerLib
import com.belleria.galridor.R
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.FacebookEventManager
import com.belleria.galridor.manager.KioskManager
import com.belleria.galridor.manager.ReusableWebViewManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.part.BaseWebView
import com.belleria.galridor.widget.provider.RouletteWidgetProvider
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The page calls "mobile" for device and app work; the test plays the page on the engine's JavaBridge thread. */
@RunWith(RobolectricTestRunner::class)
class BridgeDeviceAppTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val shared get() = LFShared.getInstance()!!
    /**
     * A new thread is started for each test instance and quit in tearDown.
     */
    private val page = HandlerThread("JavaBridge").apply { start() }
    private lateinit var act: MainActivity
    private lateinit var web: BaseWebView
    private lateinit var bridge: AndroidBridge
    /**
     * evaluated holds only the latest evaluateJavascript string and loaded only the latest
     * loadUrl, so each check has to follow its call directly.
     */
    private val evaluated get() = shadowOf(web).lastEvaluatedJavascript
    private val loaded get() = shadowOf(web).lastLoadedUrl
    /**
     * The store link for this app's own package, which the review tests expect.
     */
    private val market get() = "market://details?id=" + app.packageName

    @Before fun setUp() {
        AppHarness.start()
        act = AppHarness.launchMain()
        web = MainFragment.instance!!.webView!!
        bridge = shadowOf(web).getJavascriptInterface(GalriDorConst.ANDROID_BRIDGE_NAME) as AndroidBridge
        // Drops the activities started during launch, so started() returns only this test's
        // intents.
        shadowOf(app).clearNextStartedActivities()
    }

    @After fun tearDown() {
        // quitSafely lets calls already posted to the page thread finish before the harness stops.
        page.quitSafely()
        AppHarness.stop()
    }

    /** Calls the bridge from the page's thread, then runs what the app queued on the main thread. */
    private fun js(call: AndroidBridge.() -> Unit) {
        var thrown: Throwable? = null
        val done = CountDownLatch(1)
        // The call's failure is captured, and countDown sits in finally so the latch always opens.
        Handler(page.looper).post { try { bridge.call() } catch (t: Throwable) { thrown = t } finally { done.countDown() } }
        // A call that blocks for more than 5 s fails the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Rethrowing here fails the test with the bridge call's own exception.
        thrown?.let { throw it }
        // 300 ms lets the main looper run what the bridge posted, such as evaluateJavascript.
        AppHarness.settle(300)
    }

    /** The next activity the app started, past the permission requests. */
    private fun started(): Intent {
        var next = shadowOf(app).nextStartedActivity
        // Robolectric records requestPermissions as a started activity with
        // ACTION_REQUEST_PERMISSIONS, and these are skipped. The !! fails if nothing else was
        // started.
        while (next?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) next = shadowOf(app).nextStartedActivity
        return next!!
    }

    /** The user answers the app's next permission request, which the system's permission screen returns. */
    private fun answerPermission(grant: Boolean) {
        var req = shadowOf(app).nextStartedActivity
        // Consumes intents up to the first permission request, so any other starts queued before
        // it are dropped.
        while (req.action != PackageManager.ACTION_REQUEST_PERMISSIONS) req = shadowOf(app).nextStartedActivity
        val names = req.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Granting in the shadow app makes later permission checks pass as well.
        if (grant) shadowOf(app).grantPermissions(*names)
        // The answer comes back as the activity result of the request intent. It carries the names
        // and one result per name: 0 when granted, -1 when denied.
        shadowOf(act).receiveResult(req, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { if (grant) 0 else -1 }))
        AppHarness.settle(300)
    }

    // --- clipboard, other apps, store review ---

    @Test fun copyToClipboard_putsTheTextOnTheClipboard() {
        js { copyToClipboard("{'text':'ORDER-123'}") }
        assertEquals("ORDER-123", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test fun otherApp_opensWhenInstalledElseItsStorePage_andTheBrowserTakesTheWebUrl() {
        val other = "{'schemeUrl':'otherapp://open','packageInfo':'com.other.app'}"
        js { loadOtherAppByScheme(other) }
        assertEquals("market://details?id=com.other.app", started().dataString)
        val main = ComponentName("com.other.app", "com.other.app.Main")
        // A launcher activity for com.other.app makes the package look installed to the package
        // manager.
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        js { loadOtherAppByScheme(other) }
        // Once the package is installed, its launcher component starts instead of the store.
        assertEquals(main, started().component)
        js { loadUrlByWebBrowser("{'webUrl':'https://web.test/a','customSchemeUrl':'nohandler://x'}") }
        assertEquals("https://web.test/a", started().dataString)
    }

    @Test fun storeReviewPopup_showsOnceForAVersion_andItsOkOpensTheMarket() {
        js { writeStoreReview() }
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        js { writeStoreReview() }
        // The second call shows no new popup, yet the counter still reaches 2, so it counts calls
        // rather than popups.
        assertSame(popup, ShadowDialog.getLatestDialog())
        assertEquals(2, shared.getProperties("KEY_STORE_REVIEW_COUNT", 0))
        popup.findViewById<View>(R.id.store_review_popup_ok).performClick()
        // The popup's OK button opens this app's store page.
        assertEquals(market, started().dataString)
    }

    @Test fun checkStoreReviewDate_isTrueAfterTheGivenDays_andNeverOnceReviewed() {
        // Both the JSON form and the two-argument form are used. With no stored review date, the
        // first call answers true.
        js { checkStoreReviewDate("{'retFunc':'rv','numOfDay':'60'}") }
        assertEquals("rv(true)", evaluated)
        js { checkStoreReviewDate("rv", "60") }
        // The repeat within 60 days answers false.
        assertEquals("rv(false)", evaluated)
        // The date is stored as yyyyMMdd; 20000101 is far more than 60 days back, so the answer
        // turns true again.
        shared.setString("KEY_LAST_REVIEW_DATE", "20000101")
        js { checkStoreReviewDate("rv", "60") }
        assertEquals("rv(true)", evaluated)
        // After executeStoreReview opens the store, even numOfDay 0 answers false.
        js { executeStoreReview() }
        assertEquals(market, started().dataString)
        js { checkStoreReviewDate("rv", "0") }
        assertEquals("rv(false)", evaluated)
    }

    // --- native screens ---

    @Test fun settingAlarmAndReviewPhoto_openTheirPagesOnTheMainWebView() {
        // The stub's base URL; the page paths are appended to it directly.
        val domain = AppHarness.api.url()
        js { executeSettingView() }
        assertEquals(domain + "app/mypage/setting", loaded)
        js { executeCustAlimView() }
        assertEquals(domain + "app/mypage/setting/alarm", loaded)
        js { executeReviewPhoto("https://img.test/1.jpg") }
        // A single photo URL shows up both as selectedUrl and as the only listUrls entry, without
        // encoding.
        assertEquals(domain + "app/review/photo?selectedUrl=https://img.test/1.jpg&listUrls=https://img.test/1.jpg", loaded)
    }

    @Test fun notiCount_callsThePageWithWhetherTheLastPushIsUnread() {
        js { getNotiCount("{'retFunc':'onNoti'}") }
        // The answer goes through loadUrl with a javascript: URL and is N while no push has been
        // stored.
        assertEquals("javascript:onNoti('N')", loaded)
        // A stored last push makes the next check answer Y; getNewNotification takes the callback
        // name as a plain argument.
        PushUtil.savePushLastReceived("20250101090000", "msg-1")
        js { getNewNotification("onNoti") }
        assertEquals("javascript:onNoti('Y')", loaded)
    }

    @Test fun paymentKiosk_sendsTheNiceVcatIntent_andLoadsTheReturnUrlOnlyOnApproval() {
        // The JSON form with only an amount starts nothing.
        js { paymentKiosk("{'amount':'1000'}") }
        assertNull(shadowOf(app).nextStartedActivity)
        // pay calls the bridge and returns the intent that call started, so each result below
        // answers a fresh request.
        val pay = { js { paymentKiosk("1000", "0", "00", "91", "https://x.test/pay/done") }; started() }
        val first = pay()
        assertEquals("NICEVCAT", first.action)
        // The fields are joined with U+001C in the order 1000, 00, 0, 91, so the second and third
        // arguments trade places.
        assertEquals("1000\u001C00\u001C0\u001C91", first.getStringExtra("NVCATSENDDATA"))
        // A canceled result must not load the return URL.
        shadowOf(act).receiveResult(first, Activity.RESULT_CANCELED, Intent().putExtra("NVCATRETURNDATA", "x"))
        AppHarness.settle(300)
        assertNotEquals("https://x.test/pay/done", loaded)
        // Only RESULT_OK loads the fifth argument as the return URL.
        shadowOf(act).receiveResult(pay(), Activity.RESULT_OK, Intent().putExtra("NVCATRETURNDATA", "approved"))
        AppHarness.settle(300)
        assertEquals("https://x.test/pay/done", loaded)
    }

    // --- device information ---

    @Test fun deviceIdSmsAndReferrer_reachThePage() {
        js { getDeviceId("{'retFunc':'onId'}") }
        // The device id answer is AppUtil.authGUID, single-quoted in the callback.
        assertEquals("onId('${AppUtil.authGUID}')", evaluated)
        js { requestSMSPermission() }
        // The SMS call answers window.onSMSPermissionSuccess() here without any permission answer
        // from the test.
        assertEquals("window.onSMSPermissionSuccess()", evaluated)
        shared.setString("INSTALL_REFERRER", "utm_source=test")
        js { setInstallReferrerToUA() }
        // The stored referrer is appended to the user agent after a space and the
        // INSTALL_REFERRER_ prefix.
        assertTrue(web.settings.userAgentString.endsWith(" INSTALL_REFERRER_utm_source=test"))
    }

    @Test fun phoneInfo_isSentOnlyOnceThePermissionIsGranted() {
        // These shadow telephony values are what the phone info answer must carry.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setLine1Number("01012345678"); setNetworkOperatorName("KT")
        }
        js { requestPhoneInfo() }
        answerPermission(false)
        // After a denial, nothing is sent to getPhoneInfo.
        assertFalse(evaluated.orEmpty().contains("getPhoneInfo"))
        js { requestPhoneInfo() }
        answerPermission(true)
        // The info arrives as one JSON object argument; evaluated doubles as the failure message
        // so the script shows on failure.
        assertTrue(evaluated, evaluated.startsWith("window.lfApp.getPhoneInfo({") &&
            evaluated.contains("\"carrierName\":\"KT\"") && evaluated.contains("\"phoneNumber\":\"01012345678\""))
    }

    /**
     * A stub registered under ContactsContract.AUTHORITY that answers every query with the single
     * row Kim, 010-1234-5678, whatever the uri or filter.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * The MatrixCursor takes the caller's projection as its columns, so the two values fill
         * the first two requested columns in order.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(p).apply { addRow(arrayOf("Kim", "010-1234-5678")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test fun contacts_pickedContactGoesToThePage_andASecondDenialOffersTheSettings() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // The dialog count is taken first, so the first denial can be shown to add no dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        js { requestContactsInfo() }
        answerPermission(false)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        js { requestContactsInfo() }
        answerPermission(false)
        // A second denial does bring up a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        js { requestContactsInfo() }
        answerPermission(true)
        val pick = started()
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Row id 7 in the picked uri is not checked by the stub, which returns the same row
        // anyway.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")))
        AppHarness.settle(300)
        // Name and number reach the page as a JSON object through window.lfApp.getContactsInfo.
        assertEquals("window.lfApp.getContactsInfo({\"name\":\"Kim\",\"phoneNumber\":\"010-1234-5678\"})", evaluated)
    }

    @Test fun searchKeyword_atStoreCodeTurnsKioskModeOn_andALoneAtTurnsItOff() {
        val toast = act.findViewById<TextView>(R.id.toastMessage)
        js { searchKeyword("{'keyword':'shirts'}") }
        assertFalse(KioskManager.isKioskMode())
        // A keyword that starts with @ turns kiosk mode on. The text up to the space is the store
        // code: @S01 Gangnam gives S01, saved under Kiosk.STORE_CODE.
        js { searchKeyword("{'keyword':'@S01 Gangnam'}") }
        assertTrue(KioskManager.isKioskMode())
        assertEquals("S01", shared.getString(GalriDorConst.Kiosk.STORE_CODE, null))
        assertEquals("키오스크 모드 설정 [S01]", toast.text.toString())
        // Each mode change reloads the main web view once, so the count reaches 2 after switching
        // it off.
        assertEquals(1, shadowOf(web).reloadInvocations)
        // A lone @ switches kiosk mode off.
        js { searchKeyword("@") }
        assertFalse(KioskManager.isKioskMode())
        assertEquals("키오스크 모드 해제", toast.text.toString())
        assertEquals(2, shadowOf(web).reloadInvocations)
    }

    @Test fun setSessionStorage_reachesTheMainAndTheIdlePooledWebViews() {
        // The pooled web views that are not in use when the test starts; there must be at least
        // one.
        val idle = ReusableWebViewManager.webViews.filter { !it.inUsed }
        assertTrue(idle.isNotEmpty())
        js { setSessionStorage("{'key':'cartKey','value':'v1'}") }
        // The main view gets a setItem script that holds both key and value.
        assertTrue(evaluated, evaluated.contains("sessionStorage.setItem(") && evaluated.contains("cartKey") && evaluated.contains("v1"))
        idle.forEach { assertTrue(shadowOf(it).lastEvaluatedJavascript.contains("sessionStorage.setItem('cartKey', 'v1')")) }
        // A null value turns the script into removeItem, on the main view and on every idle pooled
        // view.
        js { setSessionStorage("{'key':'cartKey','value':null}") }
        assertTrue(evaluated, evaluated.contains("sessionStorage.removeItem('cartKey')"))
        idle.forEach { assertTrue(shadowOf(it).lastEvaluatedJavascript.contains("sessionStorage.removeItem('cartKey')")) }
    }

    // --- analytics ---

    @Test fun gaEventAndScreen_reachTheTracker() {
        // sentHits is the tracker's list of hit maps; each check reads its last entry.
        val hits = GalriDorApplication.instance!!.defaultTracker!!.sentHits
        js { sendGaEvent("{'category':'cart','action':'add','label':'P100','value':'2','customValues':['a','b','c','d']}") }
        val event = hits.last()
        // The first five keys give the hit type, category, action, label P100, and the value 2 as
        // a string; then the custom dimensions follow.
        assertEquals(listOf("event", "cart", "add", "P100", "2", "a", "b", null, "d"),
            listOf("&t", "&ec", "&ea", "&el", "&ev", "&cd1", "&cd2", "&cd3", "&cd4").map { event[it] })
        js { sendGaScreen("{'screenName':'wishlist'}") }
        // A screen hit carries screenview, the screen name in &cd and KRW as currency.
        assertEquals(listOf("screenview", "wishlist", "KRW"), listOf("&t", "&cd", "&cu").map { hits.last()[it] })
        val count = hits.size
        js { sendGaScreen("wishlist") }
        js { sendGaEvent("{'category':'cart'}") }
        // The plain-argument screen call and an event with only a category send no hit.
        assertEquals(count, hits.size)
    }

    @Test fun purchase_reachesGaEcommerceFacebookAndAppsFlyer() {
        FacebookEventManager.init() // Android runs the SDK's init provider before the app; Robolectric ran it in start()
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        AppsFlyerLib.getInstance().setDebugLog(true)
        val hits = GalriDorApplication.instance!!.defaultTracker!!.sentHits
        // The seven-argument form takes the products and the purchase action as JSON strings.
        js { sendGaEvent("ecommerce", "purchase", null, -1L, "{'products':[{'id':'P100','price':9900,'quantity':3}]}",
            "{'action':'purchase','transactionId':'T1','transactionRevenue':29700}", null) }
        // Revenue comes back as 29700.0, and the first product fills the pr1 keys with id P100 and
        // quantity 3.
        assertEquals(listOf("purchase", "T1", "29700.0", "P100", "3"),
            listOf("&pa", "&ti", "&tr", "&pr1id", "&pr1qt").map { hits.last()[it] })
        js { completePurchase("{'orderId':'T1','products':[{'id':'P100','price':9900,'quantity':3}]}") }
        js { sendAppsFlyerLog("{'eventName':'af_purchase','param':'{\"af_revenue\":29700}'}") }
        // Facebook and AppsFlyer are checked through their debug log lines, which the settings
        // above switch on.
        val logged = { text: String -> ShadowLog.getLogs().any { it.msg.orEmpty().contains(text) } }
        // 29700 equals the one product's 9900 times quantity 3.
        assertTrue(AppHarness.settle { logged("fb_mobile_purchase") && logged("\"_valueToSum\":29700") })
        assertTrue(AppHarness.settle { logged("sendTrackingWithEvent: af_purchase") })
    }

    @Test fun sendAppServerLog_reachesTheServerLogOnceTheIntroTurnedLoggingOn() {
        js { sendAppServerLog("{'message':'cart failed: 500'}") }
        // settle polls until the message is among those the stub logged.
        assertTrue(AppHarness.settle { "cart failed: 500" in AppHarness.api.loggedMessages() })
    }

    // --- wish toast, widget ---

    @Test fun wishPopup_showsAddedOrRemovedForTwoSeconds() {
        // text reads the latest dialog's message each time it is called.
        val text = { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text.toString() }
        js { showWishPopupView(true) }
        val added = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.wish_toast_add), text())
        js { showWishPopupView(false) }
        // Showing the removed popup closes the added one.
        assertFalse(added.isShowing)
        assertEquals(app.getString(R.string.wish_toast_remove), text())
        // 2.5 s is past the two seconds, and the empty js call settles the main looper once more
        // so the timed close runs.
        AppHarness.settle(2500)
        js { }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun updateDailyCheckWidget_redrawsThePlacedRouletteWidget() {
        // WorkManager is set up here only if nothing in the process has initialized it yet.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val awm = AppWidgetManager.getInstance(app)
        // Bound widget id 7 for RouletteWidgetProvider gives the app a placed widget to redraw.
        shadowOf(awm).addBoundWidget(7, AppWidgetProviderInfo().apply { provider = ComponentName(app, RouletteWidgetProvider::class.java) })
        // The stored top text is what the redraw has to show.
        shared.setString("KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_TOP_TEXT", "Spin 777")
        js { updateDailyCheckWidget() }
        // getViewFor builds the view from the widget's last RemoteViews.
        assertEquals("Spin 777", shadowOf(awm).getViewFor(7).findViewById<TextView>(R.id.roulette_top_text).text.toString())
    }
}
