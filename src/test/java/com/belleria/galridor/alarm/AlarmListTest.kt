/*
 * Robolectric tests of the push alarm list opened from the mileage widget. Pushes are delivered
 * through the app's FCM service into the push SDK's store, and then MainActivity is launched. A
 * widget deep link is routed through DeepLinkActivity into the running activity, which shows
 * AlarmListFragment. The tests read the rows through the RecyclerView's view holders and check
 * several things: order, dates and read state; the empty and notifications-off layouts; edit-mode
 * deletion that survives reopening; and the mileage credit a tap triggers, along with the server
 * requests and statistics hits the harness records.
 */
package com.belleria.galridor.alarm

import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.databinding.DataBindingUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.belleria.galridor.adapter.alarm.AlarmViewHolder
import com.belleria.galridor.library.belnovex.BelnoVexIntentService
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.DeepLinkActivity
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.AlarmListFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import com.belnovex.android.BelnoVexManager
import com.belnovex.android.NetworkUtility
import com.google.firebase.messaging.RemoteMessage
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.LayoutMileageToastBinding
import java.net.URLDecoder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AlarmListTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before fun setUp() {
        AppHarness.start()
        // The push SDK is a singleton; clearing its instance field makes each test build a new one
        // rather than reuse one bound to an earlier test's application.
        BelnoVexManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        LoginManager.instance = null
        // the scheduler as Android starts it for this app (login books the widget refresh)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // Clears any delegate installed for getInstance, so the instance initialized next is the
        // one returned.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After fun tearDown() = AppHarness.stop()

    /** Firebase hands pushes to the app's FCM service, which keeps them in the push SDK. */
    private fun receive(tag: String, time: String, title: String, link: String = "") {
        // A service built and created by Robolectric, as the system would start it for an incoming
        // message.
        val service = Robolectric.buildService(BelnoVexIntentService::class.java).create().get()
        // The data map carries the fields the app reads from a push; the message is the title with
        // an exclamation mark appended.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "src" to "fp", "msgTag" to tag, "time" to time, "title" to title, "message" to "$title!", "weblink" to link)).build())
    }

    /** MainActivity behind the root check, logged in by auto-login as the seed's first member when [member]. */
    private fun launch(member: Boolean = false) {
        // Credentials stored before launch make start-up auto-login sign in the member.
        if (member) LFShared.getInstance()!!.apply { setString("ENC_MEM_ID", "ZW0dBJibrMXhLCT="); setString("ENC_PASSWD", "ZW5jLXB3LTAx") }
        main = AppHarness.launchMain()
        if (member) assertTrue(AppHarness.settle { LoginManager.isLoggedIn() })
        // the page's part: its statistics cookie
        CookieManager.getInstance().setCookie(AppHarness.api.url(), "PCID=pc-1")
    }

    /** The mileage widget's tap: DeepLinkActivity hands the landing to the running MainActivity. */
    private fun openFromWidget(): AlarmListFragment {
        // DeepLinkActivity only forwards: its started intent is taken from the application and
        // delivered to the running MainActivity as a new intent.
        Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("galridor://landing/widget?type=PUSH_MILEAGE"))).setup()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(app).nextStartedActivity)
        var list: AlarmListFragment? = null
        // lastOrNull picks the newest list when several exist, and the wait lasts until its
        // loading view is gone so its rows are bound.
        assertTrue(AppHarness.settle { list = main.supportFragmentManager.fragments.filterIsInstance<AlarmListFragment>().lastOrNull(); list?.binding?.loading?.visibility == View.GONE })
        return list!!
    }

    private fun AlarmListFragment.rows() = (0 until adapter!!.itemCount).map {
        // Works only for rows laid out on screen; for any other row
        // findViewHolderForAdapterPosition returns null and the cast fails.
        val holder = binding!!.recyclerView.findViewHolderForAdapterPosition(it) as AlarmViewHolder
        holder.binding!!
    }

    /**
     * The toast's custom view carries a LayoutMileageToastBinding, so its message and mileage are
     * read as binding variables; this is null while no toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.let { DataBindingUtil.getBinding<LayoutMileageToastBinding>(it) }

    private fun sdkPush(tag: String): JSONObject {
        var list: JSONObject? = null
        // list!! below assumes the listener has run by the time getPushList returns.
        BelnoVexManager.getInstance(app).getPushList(object : NetworkUtility.ObjectListener {
            override fun onComplete(code: String?, message: String?, o: JSONObject?) { list = o }
            override fun onError(code: String?, message: String?) {}
        })
        val a = list!!.getJSONArray("pushList")
        // first throws NoSuchElementException if no push has the tag.
        return (0 until a.length()).map { a.getJSONObject(it) }.first { it.getString("msgTag") == tag }
    }

    @Test fun widgetOpensThePushListNewestFirst() {
        receive("101", "2026-11-30 09:00:00", "어제")
        receive("102", "2026-12-01 10:00:00", "오늘")
        // Marks push 101 read in the SDK before launch, so the list holds one read row and one
        // unread row.
        BelnoVexManager.getInstance(app).checkPush("101", null, null, null)
        launch()
        val list = openFromWidget()
        val rows = list.rows()
        // Newest first, so 102, received later, is listed above 101.
        assertEquals(listOf("오늘", "어제"), rows.map { it.tvTitle.text.toString() })
        assertEquals(listOf("2026.12.01", "2026.11.30"), rows.map { it.tvDate.text.toString() })
        // The count is 2, covering both pushes rather than only the unread one.
        assertEquals("2", list.binding!!.alarmCount.text.toString())
        assertEquals(View.GONE, list.binding!!.alarmListNoneLayout.visibility)
        assertEquals(View.GONE, list.binding!!.alarmBannerLayout.visibility)
        // read and unread told apart by the title colour
        assertEquals(listOf(false, true), rows.map { it.isRead })
        assertTrue(rows[0].tvTitle.currentTextColor != rows[1].tvTitle.currentTextColor)
        // back, settings and info: pictures with their word, not bare shapes
        val bar = list.binding!!.toolBar
        // Each pair is a toolbar row and a child index: the left button and the first two right
        // buttons must all show bitmap drawables.
        assertTrue(listOf(R.id.leftButtonLayout to 0, R.id.rightButtonLayout to 0, R.id.rightButtonLayout to 1).all { (row, i) ->
            bar.findViewById<ViewGroup>(row).getChildAt(i).findViewById<ImageView>(R.id.navi_button_content).drawable is BitmapDrawable })
        // the toolbar's second right button: the info popup
        list.binding!!.toolBar.findViewById<ViewGroup>(R.id.rightButtonLayout).getChildAt(1).performClick()
        // The popup's first description line shows which dialog opened.
        assertEquals(app.getString(R.string.alarm_info_popup_desc1), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDescription1).text.toString())
    }

    @Test fun emptyListAndNotificationsOffShowTheirLayouts() {
        launch()
        // the device agreed to marketing pushes: nothing received yet
        BelnoVexManager.getInstance(app).setAdvertisePushEnable(true, null)
        var list = openFromWidget()
        assertEquals(View.VISIBLE, list.binding!!.alarmListNoneLayout.visibility)
        assertEquals(View.GONE, list.binding!!.alarmCountLayout.visibility)
        // The list is left before reopening, so the next one is built again under the changed
        // notification setting.
        list.navigateUp()
        // notifications turned off in Android: the banner and the settings layout
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        list = openFromWidget()
        assertEquals(View.VISIBLE, list.binding!!.alarmBannerLayout.visibility)
        assertEquals(View.VISIBLE, list.binding!!.alarmListDefaultLayout.visibility)
        // The settings button starts the app notification settings screen, found among the
        // application's started activities.
        list.binding!!.alarmListDefaultGotoSetting.performClick()
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // its view statistic keeps its etag
        assertTrue(AppHarness.settle { AppHarness.wiseLog.hits().any { it.query["etag1"] == "042_A002_E104" } })
    }

    @Test fun tapCreditsThePushMileageOnceMarksItReadAndOpensItsLink() {
        val link = "https://shop.example/event?id=7&af=AF100"
        receive("5001", "2026-12-01 10:00:00", "적립", link)
        launch(member = true)
        var list = openFromWidget()
        // Tapping the logged-in member's push card asks the server to credit its mileage.
        list.rows()[0].cardView.performClick()
        assertTrue(AppHarness.settle { toast() != null })
        assertEquals(app.getString(R.string.point_push_message_500), toast()!!.message)
        assertEquals("500", toast()!!.mileage)
        // The balance after one credit; it must stay the same after the second tap below.
        assertEquals(12500, AppHarness.api.mileageOf("galri01"))
        val body = AppHarness.api.lastRequest("member/v1/apps/push/mileage").getAsJsonObject("body")
        assertEquals("AF100", body.get("afCode").asString)
        assertEquals(5001, body.get("pushId").asInt)
        // pushDt is the push time cut down to its date in yyyyMMdd form.
        assertEquals("20261201", body.get("pushDt").asString)
        assertEquals("Y", sdkPush("5001").getString("opened"))
        // the notification statistic, sent in the foreground
        assertTrue(AppHarness.settle { AppHarness.wiseLog.hits().any {
            // contentId arrives URL-encoded, so it is decoded before being compared with the link.
            it.query["eventType"] == "notification" && it.query["contentSubId"] == "1" && URLDecoder.decode(it.query["contentId"], "UTF-8") == link } })
        // The tap also opens the link in a WebViewFragment.
        assertTrue(AppHarness.settle { main.supportFragmentManager.fragments.any { it is WebViewFragment } })
        // opened again: read, and the server's message instead of a second credit
        list = openFromWidget()
        assertTrue(list.rows()[0].isRead!!)
        list.rows()[0].cardView.performClick()
        // The second tap shows the server's refusal text as the toast message, and the balance
        // below stays unchanged.
        assertTrue(AppHarness.settle { toast()?.message == "이미 적립된 푸시 마일리지입니다." })
        assertEquals(12500, AppHarness.api.mileageOf("galri01"))
    }

    @Test fun deletedPushesStayHiddenAcrossReopening() {
        receive("201", "2026-12-01 10:00:00", "하나")
        receive("202", "2026-12-01 11:00:00", "둘")
        receive("203", "2026-12-01 12:00:00", "셋")
        launch()
        var list = openFromWidget()
        val b = list.binding!!
        // Edit mode shows a checkbox on every row and the delete buttons, and relabels the edit
        // button.
        b.btnEdit.performClick()
        AppHarness.settle(200)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), list.rows().map { it.checkbox.visibility })
        assertEquals(app.getString(R.string.alarmlist_edit_done), b.btnEdit.text.toString())
        assertEquals(View.VISIBLE, b.layoutDelButtons.visibility)
        // Rows are newest first (203, 202, 201), so row 1 selects 202, the middle push.
        list.rows()[1].checkbox.performClick()
        b.btnDelSelected.performClick()
        // confirm checks the prompt's text before pressing OK.
        confirm()
        AppHarness.settle(200)
        // The unselected pushes remain, still newest first.
        assertEquals(listOf("셋", "하나"), list.rows().map { it.tvTitle.text.toString() })
        assertEquals(View.GONE, b.layoutDelButtons.visibility)
        // a back press in edit mode only leaves edit mode
        b.btnEdit.performClick()
        main.onBackPressedDispatcher.onBackPressed()
        AppHarness.settle(200)
        assertEquals(View.GONE, b.layoutDelButtons.visibility)
        assertTrue(list.isResumed)
        // The second back press leaves the list; when it is reopened from the store, the deleted
        // push must still be absent.
        main.onBackPressedDispatcher.onBackPressed()
        AppHarness.settle(200)
        list = openFromWidget()
        assertEquals(listOf("셋", "하나"), list.rows().map { it.tvTitle.text.toString() })
        list.binding!!.btnEdit.performClick()
        // Deletes all and confirms, then the list is reopened so the check covers the store, not
        // only the screen.
        list.binding!!.btnDelAll.performClick()
        confirm()
        AppHarness.settle(200)
        list.navigateUp()
        list = openFromWidget()
        assertEquals(0, list.adapter!!.itemCount)
    }

    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog()
        // Both deletions use the same confirmation text, so checking it proves the delete prompt
        // is the dialog being confirmed.
        assertEquals(app.getString(R.string.alarmlist_const_81), dialog.findViewById<TextView>(R.id.tvDescription).text.toString())
        dialog.findViewById<View>(R.id.btnOk).performClick()
    }
}
