/*
 * Drives MainActivity's web screens end to end: the main page, WebViewFragment screens over it,
 * popups, the reusable pool web view, toolbars, back handling, JS dialogs, file choosing and the
 * screen-capture notice. ScriptLogWebView replaces WebView's shadow so every evaluateJavascript
 * call is kept per web view; tests can then see a script run in a caller even after later scripts.
 * Each test calls launch() to get a resumed main screen with the start-up prompt answered and the
 * script log cleared. It then plays the engine or the page by calling the web clients and the
 * AndroidBridge registered as mobile directly.
 */
package com.belleria.galridor.web

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.ReusableWebViewManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.fragment.container.SettingFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import com.belleria.galridor.view.fragment.container.WebViewPopupFragment
import com.belleria.galridor.view.fragment.container.WebViewPopupNoToolbarFragment
import com.belleria.galridor.view.part.DefaultToolBar
import kr.co.pritavio.lgfashionshop.v28.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWebView

/** Keeps every script a web view was asked to run (Robolectric keeps only the last). */
@Implements(WebView::class)
class ScriptLogWebView : ShadowWebView() {
    /**
     * The WebView this shadow belongs to, injected by Robolectric.
     */
    @RealObject private lateinit var view: WebView

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        // A null script is kept as empty text, and the parent shadow still records the call as the
        // last one.
        scripts.add(view to (script ?: "")); super.evaluateJavascript(script, callback)
    }
    companion object {
        /**
         * Static across tests; only launch() clears it, after start-up, so scripts from before
         * that point never count.
         */
        val scripts = ArrayList<Pair<WebView, String>>()
        /**
         * Filters by identity, so two web views on the same page stay apart.
         */
        fun of(v: WebView?) = scripts.filter { it.first === v }.map { it.second }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScriptLogWebView::class])
class WebShellTest {
    private lateinit var act: MainActivity

    @Before fun setUp() {
        // The pool of reusable web views is static; destroying it first keeps an earlier test's
        // pool out of this one.
        ReusableWebViewManager.destroy()
        AppHarness.start()
    }

    private fun launch() {
        act = AppHarness.launchMain()
        // Denied rather than granted; answerPermission returns at once if nothing was asked.
        answerPermission(false) // the notification prompt at start
        // Each call pops one entry, so this empties the queue and nextForResult later sees only
        // what the test started.
        while (shadowOf(act).nextStartedActivityForResult != null) Unit
        ScriptLogWebView.scripts.clear()
    }

    @After fun tearDown() = AppHarness.stop()

    private val main get() = MainFragment.instance!!
    /**
     * The bridge object the fragment's web view exposes to the page under the name mobile.
     */
    private fun bridge(f: BaseWebViewFragment) = shadowOf(f.webView).getJavascriptInterface("mobile") as AndroidBridge
    /**
     * Plain domain plus path, the form the main screen and openWeb load.
     */
    private fun url(path: String) = GalriDorData.Web.domain + path
    /** A web screen opens its page over https. */
    private fun page(path: String) = url(path).replaceFirst("http://", "https://")
    private fun top() = MainActivity.topFragment
    /** The main screen went to [path]: loaded, or routed in its page when that is already an app page. */
    private fun mainShows(path: String) = shadowOf(main.webView).lastLoadedUrl == url(path) ||
        ScriptLogWebView.of(main.webView).any { it.contains(url(path)) }

    /** A web screen on [path] over the main screen, its caller; returns the screen that opened. */
    private fun openWeb(path: String, header: Boolean = false): WebViewFragment {
        WebViewFragment.start(url(path), header, main)
        // The result of settle is not checked; the cast on the next line fails if no
        // WebViewFragment came up.
        AppHarness.settle { (top() as? WebViewFragment)?.isResumed == true }
        return top() as WebViewFragment
    }

    /**
     * SwipeRefreshLayout offers no public way to fire its listener, so the private mListener is
     * read and called as a pull would.
     */
    private fun pull(swipe: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * A minimal main-frame GET request to hand to onReceivedError.
     */
    private fun mainFrame(u: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(u)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test fun pullToRefreshProgressAndErrorRetry() {
        launch()
        val wf = openWeb("app/event/1")
        val web = wf.webView!!
        assertEquals(page("app/event/1"), shadowOf(web).lastLoadedUrl)
        // The progress indicator shows from the start of the load until the page finishes.
        assertTrue(wf.isShowingProgress)
        AppHarness.finishPage(web)
        AppHarness.settle(300)
        assertFalse(wf.isShowingProgress)

        val swipe = wf.binding!!.swiperRefreshLayout
        pull(swipe)
        // A pull reloads the web view exactly once, and the spinner is stopped at once instead of
        // waiting for the page.
        assertEquals(1, shadowOf(web).reloadInvocations)
        assertFalse(swipe.isRefreshing)
        // Each bridge call is followed by settle before the check, so its effect is awaited on the
        // main looper.
        bridge(wf).disableRefresh(); AppHarness.settle(100)
        assertFalse(swipe.isEnabled)
        bridge(wf).enableRefresh(); AppHarness.settle(100)
        assertTrue(swipe.isEnabled)

        // the engine fails the main frame: error view with its message, retry loads the failed url again
        val lookupFailed = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // The failing URL differs from the loaded one, so the retry below proves that the failed
        // URL is kept, not the last loaded one.
        shadowOf(web).webViewClient.onReceivedError(web, mainFrame(url("app/event/2")), lookupFailed)
        val error = wf.binding!!.multiStateView.findViewById<View>(R.id.error_layout)
        assertEquals(View.VISIBLE, error.visibility)
        // The swipe layout's parent is hidden while the error shows.
        assertEquals(View.GONE, swipe.parent.let { it as View }.visibility)
        error.findViewById<View>(R.id.stateviewRetry).performClick()
        assertEquals(url("app/event/2"), shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, error.visibility)
        // failed again with the network gone: a network becoming available retries by itself
        shadowOf(web).webViewClient.onReceivedError(web, mainFrame(url("app/event/3")), lookupFailed)
        assertEquals(View.VISIBLE, error.visibility)
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Fires every registered network callback, as Android does when a network comes up.
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        AppHarness.settle(300)
        assertEquals(url("app/event/3"), shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, error.visibility)
    }

    @Test fun popupsLoadTheirPageAndRefreshIt() {
        launch()
        // the page's openWebView opens a popup: the bare one, or with a header the titled one
        bridge(main).openWebView(url("app/popup"))
        AppHarness.settle { top() is WebViewPopupNoToolbarFragment }
        val bare = top() as WebViewPopupNoToolbarFragment
        // The bridge accepts a bare URL or a JSON object; showHeader true picks the titled popup.
        bridge(bare).openWebView("{\"url\":\"${url("app/popup")}\",\"showHeader\":true}")
        AppHarness.settle { top() is WebViewPopupFragment }
        val titled = top() as WebViewPopupFragment
        // Both popups must load the same page and reload once on a pull.
        for ((web, swipe) in listOf(bare.webView to bare.binding!!.swiperRefreshLayout, titled.webView to titled.binding!!.swiperRefreshLayout)) {
            assertEquals(url("app/popup"), shadowOf(web).lastLoadedUrl)
            pull(swipe)
            assertEquals(1, shadowOf(web).reloadInvocations)
        }
        // a popup that closes runs its script in the page that opened it
        bridge(titled).closePopupView("{\"retJs\":\"onPopupClosed('ok')\"}")
        // Closing returns to the bare popup, the one that opened the titled one, not to the main
        // screen.
        assertTrue(AppHarness.settle { top() === bare })
        assertTrue(ScriptLogWebView.of(bare.webView).contains("onPopupClosed('ok')"))
    }

    @Test fun systemBackGoesBackInHistoryThenLeaves() {
        launch()
        val wf = openWeb("app/event/1")
        // Fakes page history; with history, back runs history.back() in the page and the screen
        // stays on top.
        shadowOf(wf.webView).setCanGoBack(true)
        act.onBackPressedDispatcher.onBackPressed()
        assertEquals("history.back()", shadowOf(wf.webView).lastEvaluatedJavascript)
        assertEquals(wf, top())

        shadowOf(wf.webView).setCanGoBack(false)
        act.onBackPressedDispatcher.onBackPressed()
        // With no history, the back press pops the screen off the back stack.
        assertTrue(AppHarness.settle { act.supportFragmentManager.backStackEntryCount == 0 })
    }

    @Test fun bridgeBackButtonRoutes() {
        launch()
        // after an order cancel the page's back goes to order management
        val wf = openWeb("app/mypage/order/cancel/complete")
        // Reports the cancel-complete page as started; on that page the bridge's back routes to
        // order management.
        shadowOf(wf.webView).webViewClient.onPageStarted(wf.webView, url("app/mypage/order/cancel/complete"), null)
        bridge(wf).backButton()
        AppHarness.settle { top() !== wf }
        val order = top() as WebViewFragment
        // The new screen opens order management over https, as page() builds it.
        assertEquals(page("app/mypage/order"), shadowOf(order.webView).lastLoadedUrl)
    }

    @Test fun mainBackGoesBackInHistoryThenWarnsBeforeExit() {
        launch()
        shadowOf(main.webView).setCanGoBack(true)
        act.onBackPressedDispatcher.onBackPressed()
        assertEquals("history.back()", shadowOf(main.webView).lastEvaluatedJavascript)

        shadowOf(main.webView).setCanGoBack(false)
        act.onBackPressedDispatcher.onBackPressed()
        AppHarness.settle(100)
        // The first back press without history only shows this toast and keeps the activity.
        assertEquals("'뒤로' 버튼을 한 번 더 누르시면 종료됩니다.", act.findViewById<TextView>(R.id.toastMessage).text.toString())
        assertFalse(act.isFinishing)
        AppHarness.settle(3000)          // the warning lapses
        // After the warning lapses, a press only warns again; a second press within the window
        // finishes the activity.
        act.onBackPressedDispatcher.onBackPressed()
        assertFalse(act.isFinishing)
        act.onBackPressedDispatcher.onBackPressed()
        assertTrue(act.isFinishing)
    }

    @Test fun headerToolbarButtons() {
        launch()
        // header = true makes the screen show its own toolbar.
        val wf = openWeb("app/event/1", header = true)
        val bar = wf.binding!!.toolBar
        assertEquals(View.VISIBLE, bar.visibility)
        // right (search) button: the menu page on the main screen
        bar.findViewById<ViewGroup>(R.id.rightButtonLayout).getChildAt(0).performClick()
        AppHarness.settle { act.supportFragmentManager.backStackEntryCount == 0 }
        // The right button closed the web screen and sent the main screen to the menu page.
        assertTrue(mainShows("app/exhibition/menu/301"))

        // back button: leaves the screen when the page has no history
        val wf2 = openWeb("app/event/2", header = true)
        wf2.binding!!.toolBar.findViewById<ViewGroup>(R.id.leftButtonLayout).getChildAt(0).performClick()
        assertTrue(AppHarness.settle { act.supportFragmentManager.backStackEntryCount == 0 })
    }

    @Test fun reservedToolbarButtons() {
        launch()
        // A bare toolbar on the main screen with the notice and setting buttons, so the buttons
        // act without any page behind them.
        val bar = DefaultToolBar(act)
        main.setToolbar(bar, null)
        bar.addRightButtons(
            DefaultToolBar.getNaviButton(DefaultToolBar.NaviButtonType.NOTICE_IMAGE, true),
            DefaultToolBar.getNaviButton(DefaultToolBar.NaviButtonType.SETTING_IMAGE, true)
        )
        val right = bar.findViewById<ViewGroup>(R.id.rightButtonLayout)
        right.getChildAt(0).performClick()
        AppHarness.settle { top() is WebViewFragment }
        // startsWith, since the notice address may carry more after the path.
        assertTrue(shadowOf((top() as WebViewFragment).webView).lastLoadedUrl.startsWith(page("app/notice")))
        right.getChildAt(1).performClick()
        AppHarness.settle { top() is SettingFragment }

        // close closes the top screen; a title tap with no title listener does too
        val close = DefaultToolBar(act).also { (top() as SettingFragment).setToolbar(it, null) }
        close.addRightButtons(DefaultToolBar.getNaviButton(DefaultToolBar.NaviButtonType.CLOSE_IMAGE, true))
        close.findViewById<ViewGroup>(R.id.rightButtonLayout).getChildAt(0).performClick()
        // Close leaves the setting screen, which brings the notice screen back on top.
        AppHarness.settle { top() is WebViewFragment }
        val title = DefaultToolBar(act).also { (top() as WebViewFragment).setToolbar(it, null) }
        // This toolbar has no title listener, so tapping the title closes the notice screen and
        // empties the back stack.
        title.findViewById<View>(R.id.titleLl).performClick()
        assertTrue(AppHarness.settle { act.supportFragmentManager.backStackEntryCount == 0 })
    }

    @Test fun webViewClosesWithCallerScriptAndMainLoads() {
        launch()
        val wf = openWeb("app/event/1")
        // openWeb passes main as the caller, the fragment a close script runs in.
        assertEquals(main, wf.callerFragment)
        bridge(wf).closeWebView("{\"retJs\":\"onClosed('ok')\"}")
        assertTrue(AppHarness.settle { act.supportFragmentManager.backStackEntryCount == 0 })
        // The retJs script ran in the caller's web view.
        assertTrue(ScriptLogWebView.of(main.webView).contains("onClosed('ok')"))

        // loadOnMainWebView: back to the main screen on that page; setPayReturn reloads in place
        val wf2 = openWeb("app/order/sheet")
        // setPayReturn loads the given URL in the same screen without closing it.
        bridge(wf2).setPayReturn("{\"url\":\"${url("app/order/result")}\"}")
        AppHarness.settle(200)
        assertEquals(url("app/order/result"), shadowOf(wf2.webView).lastLoadedUrl)
        bridge(wf2).loadOnMainWebView("{\"url\":\"${url("app/brand/9")}\"}")
        assertTrue(AppHarness.settle { act.supportFragmentManager.backStackEntryCount == 0 })
        assertTrue(mainShows("app/brand/9"))
        // with no pooled web view the page opens through the main page's script; a quote in the
        // address stays inside its string
        bridge(main).openReusableWebView("{\"url\":\"${url("app/search?q=men's")}\"}")
        // The URL must appear inside double quotes in the script, so its single quote cannot end
        // the string.
        assertTrue(AppHarness.settle { ScriptLogWebView.of(main.webView).any { it.contains("\"${url("app/search?q=men's")}\"") } })
    }

    @Test fun reusableWebViewOpensWithMaskAndCallsBackOnClose() {
        // Set in the server's intro answer before launch; afterwards the test expects exactly one
        // pool web view.
        AppHarness.api.seed().getAsJsonObject("intro").addProperty("reUseWebViewAOS", 2)
        launch()
        val pool = ReusableWebViewManager.webViews.single()
        // the engine answers the pool's health check: the layout page loaded without error
        AppHarness.settle { shadowOf(pool).lastEvaluatedJavascriptCallback != null }
        // The answer "false" must leave the pool web view not in use.
        shadowOf(pool).lastEvaluatedJavascriptCallback.onReceiveValue("false")
        assertFalse(pool.inUsed)

        bridge(main).openReusableWebView("{\"url\":\"${url("app/product/77")}\",\"callbackFunc\":\"onChildClosed\",\"mask\":true}")
        // Counts the scripts so far, so the wait below sees the new check that the open request
        // runs.
        val checks = ScriptLogWebView.of(pool).size
        AppHarness.settle { ScriptLogWebView.of(pool).size > checks }
        // Answering "true" this time lets the child screen open on the pool web view.
        shadowOf(pool).lastEvaluatedJavascriptCallback.onReceiveValue("true")
        AppHarness.settle { (top() as? WebViewFragment)?.isResumed == true }
        val child = top() as WebViewFragment
        assertTrue(child.isReusableWebView)
        assertEquals(pool, child.webView)
        assertTrue(ScriptLogWebView.of(pool).last().contains("/app/product/77"))
        // The main screen's captured image masks it while the child opens, and is hidden after 500
        // ms of looper time.
        assertEquals(View.VISIBLE, main.captureImageView!!.visibility)
        AppHarness.settle(500)
        assertEquals(View.GONE, main.captureImageView!!.visibility)

        bridge(child).closeWebView(null)
        assertTrue(AppHarness.settle { act.supportFragmentManager.backStackEntryCount == 0 })
        // With no retJs, the callbackFunc given at open is called in the main page with no
        // arguments.
        assertTrue(ScriptLogWebView.of(main.webView).contains("onChildClosed()"))
    }

    @Test fun jsAlertAndConfirmAnswerTheirResult() {
        launch()
        val wf = openWeb("app/event/1")
        val chrome = shadowOf(wf.webView).webChromeClient
        // A no-op JsResult; its shadow records whether it was confirmed or cancelled.
        val confirm = JsResult { }
        // The confirm's dialog is answered with its negative button, which must cancel the result.
        chrome.onJsConfirm(wf.webView, url("app/event/1"), "Delete?", confirm)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppHarness.settle(50)
        assertTrue(shadowOf(confirm).wasCancelled())
        var answer: Boolean? = null
        // The alert's positive button confirms, seen as result true in the callback.
        chrome.onJsAlert(wf.webView, url("app/event/1"), "Saved", JsResult { answer = it.result })
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHarness.settle(50)
        assertEquals(true, answer)
        // a prompt answers with the text the user typed over its default
        val prompt = JsPromptResult { }
        chrome.onJsPrompt(wf.webView, url("app/event/1"), "Name?", "Kim", prompt)
        // The prompt dialog's view is its text field; typing replaces the default.
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText("Lee")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHarness.settle(50)
        assertEquals("Lee", prompt.stringResult)
    }

    /**
     * A single-file request for one MIME type, as a page's file input sends.
     */
    private fun params(type: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(type)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    /** Android answers the permission prompt on screen (its result delivery also ends the pending request). */
    private fun answerPermission(granted: Boolean) {
        // Nothing asked means nothing to answer.
        val req = shadowOf(act).lastRequestedPermission ?: return
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*req.requestedPermissions)
        // One entry per asked permission: 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, req.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(req.requestedPermissions.size) { if (granted) 0 else -1 })
        // Reflection, because dispatchRequestPermissionsResult is not public.
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(act, req.requestCode, data)
        AppHarness.settle(100)
    }

    private fun answerCamera(granted: Boolean, before: Any?) {
        // Waits for a new request naming CAMERA; comparing with before by identity skips the
        // request already answered.
        AppHarness.settle { shadowOf(act).lastRequestedPermission.let { it !== before && it?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true } }
        answerPermission(granted)
    }

    /** The next screen started for a result, past the permission prompts. */
    private fun nextForResult(): Intent? {
        // Pops entries until one is not the permission-request screen; returns null once the queue
        // is empty.
        while (true) {
            val next = shadowOf(act).nextStartedActivityForResult?.intent ?: return null
            if (next.action != "android.content.pm.action.REQUEST_PERMISSIONS") return next
        }
    }

    @Test fun fileChooserAsksCameraAndReturnsPickOrNull() {
        launch()
        val wf = openWeb("app/review/write")
        val chrome = shadowOf(wf.webView).webChromeClient
        val answers = ArrayList<Array<Uri>?>()
        val cb = ValueCallback<Array<Uri>> { answers.add(it) }

        // camera refused: the page gets null
        chrome.onShowFileChooser(wf.webView, cb, params("image/*"))
        // The last request before this call is passed, so only the new camera request is answered.
        answerCamera(false, shadowOf(act).lastRequestedPermission)
        assertEquals(1, answers.size); assertNull(answers[0])
        // No chooser starts after a refusal.
        assertNull(nextForResult())

        // camera allowed: the chooser offers the camera; a cancel answers null and deletes the capture file
        shadowOf(act.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "cam.app"; name = "cam.app.Shoot" } })
        // The refused request, passed so answerCamera waits for the next one.
        val denied = shadowOf(act).lastRequestedPermission
        chrome.onShowFileChooser(wf.webView, cb, params("image/*"))
        answerCamera(true, denied)
        val chooser = nextForResult()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The camera intent comes first among the chooser's initial intents and carries the
        // capture file's Uri as its output.
        @Suppress("DEPRECATION")
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        @Suppress("DEPRECATION")
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        shadowOf(act).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        assertEquals(2, answers.size); assertNull(answers[1])
        assertTrue(shadowOf(act.contentResolver).deletedUris.contains(photo))

        // a picked video goes back to the page
        chrome.onShowFileChooser(wf.webView, cb, params("video/*"))
        AppHarness.settle(100)
        val pick = nextForResult()!!
        val clip = Uri.parse("file:///sdcard/Movies/clip.mp4")
        // The picked Uri comes back as the intent's data and reaches the page as a one-item array.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, Intent().setData(clip))
        AppHarness.settle { answers.size == 3 }
        assertEquals(clip, answers[2]!!.single())
    }

    @Test fun screenCaptureNotifiesTopWebPage() {
        launch()
        val wf = openWeb("app/event/1")
        // Android reports a capture to the activity's registered observer
        val handler = Activity::class.java.getDeclaredField("mScreenCaptureCallbackHandler").apply { isAccessible = true }.get(act)
        // Private fields, reached by reflection; the method is looked up on the observer's own
        // class.
        val observer = handler.javaClass.getDeclaredField("mObserver").apply { isAccessible = true }.get(handler)
        observer.javaClass.getMethod("onScreenCaptured").invoke(observer)
        AppHarness.settle(100)
        // Exactly one capture script across all web views, so only the top page is told.
        assertEquals(1, ScriptLogWebView.scripts.count { it.second.contains("Capture") })
        assertTrue(ScriptLogWebView.of(wf.webView).contains("window.onCaptureDetected()"))
    }
}
