/*
 * Robolectric tests that drive the two home-screen widget providers, their workers and the boot
 * receiver, then check what the widgets show, what was sent to the test API and what refresh work
 * is booked. Before placing a widget, a test writes login values into LFShared with member().
 * place() then binds a widget id in the shadow AppWidgetManager and sends the launcher broadcasts
 * that make the provider request data and push RemoteViews. Results are read from the shadow
 * launcher (text), from the providers' static remoteViews maps (sentText), from WorkManager
 * unique-work names and from the latencies of pending JobScheduler jobs.
 */
package com.belleria.galridor.widget

import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SerialExecutorImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.belleria.galridor.R
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.DeepLinkActivity
import com.belleria.galridor.widget.provider.MileageWidgetProvider
import com.belleria.galridor.widget.provider.RouletteWidgetProvider
import com.belleria.galridor.widget.receiver.WidgetBroadcastReceiver
import com.belleria.galridor.widget.util.WidgetUtils
import com.belleria.galridor.widget.worker.WidgetMonthlyWorker
import com.belleria.galridor.widget.worker.WidgetRepeatRouletteWorker
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val awm get() = AppWidgetManager.getInstance(app)
    /**
     * Widget ids handed out by place(). JUnit builds a new test-class instance for each test, so
     * ids restart at 1 in every test and never repeat within one.
     */
    private var nextId = 1

    /**
     * The providers' static receiveLastestUpdateMillis outlive a single test in the same JVM, so
     * they are zeroed here so that an update time left by an earlier test does not carry over into
     * this one.
     */
    @Before fun setUp() {
        AppHarness.start()
        MileageWidgetProvider.receiveLastestUpdateMillis = 0
        RouletteWidgetProvider.receiveLastestUpdateMillis = 0
    }

    @After fun tearDown() = AppHarness.stop()

    /** The member of the seed, as auto-login stores them; push on or off for members. */
    private fun member(pw: String = "ZW5jLXB3LTAx", pushOn: Boolean = true) = LFShared.getInstance()!!.run {
        setString("ENC_MEM_ID", "ZW5jLWdhbHJpMDE=")
        setString("ENC_PASSWD", pw)
        setBoolean("PMS_MARKETING_SETTING_VAL", pushOn)
    }

    /** The launcher places a widget of [provider] and asks it to update. */
    private fun place(provider: Class<out AppWidgetProvider>): Int {
        val id = nextId++
        val component = ComponentName(app, provider)
        // The provider info names the provider's component, so the provider's lookups of ids for
        // its own component find this id.
        shadowOf(awm).addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = component })
        // the system hands each launcher broadcast to a new receiver instance
        provider.getDeclaredConstructor().newInstance().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        // ENABLED is sent before UPDATE, as for a first widget. AppWidgetProvider.onReceive passes
        // the ids extra of the update broadcast to onUpdate, so only the new id is updated.
        provider.getDeclaredConstructor().newInstance().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        return id
    }

    /**
     * Any missing step gives null: there is no view for the id, or no TextView with viewId.
     */
    private fun text(id: Int, viewId: Int) = shadowOf(awm).getViewFor(id)?.findViewById<TextView>(viewId)?.text?.toString()
    /** Robolectric's launcher drops partial updates, so these read the views the provider last sent instead. */
    private fun sentText(id: Int, viewId: Int) = (RouletteWidgetProvider.remoteViews[id] ?: MileageWidgetProvider.remoteViews[id])
        ?.apply(app, null)?.findViewById<TextView>(viewId)?.text?.toString()
    /**
     * A missing button gives null, which is not a TextView, so the result is false.
     */
    private fun hasButton(id: Int) = shadowOf(awm).getViewFor(id).findViewById<View>(R.id.widget_mileage_button) is TextView
    /**
     * The result of settle is ignored and the value is asserted again, so a mismatch fails showing
     * the expected and the actual text rather than a bare false.
     */
    private fun assertShows(expected: String, read: () -> String?) {
        AppHarness.settle { read() == expected }
        assertEquals(expected, read())
    }
    private fun showsText(id: Int, viewId: Int, expected: String) = AppHarness.settle { text(id, viewId) == expected }
    /**
     * Blocks on the WorkInfo future. A name that was never enqueued gives an empty list, so
     * enqueued() is false for it.
     */
    private fun work(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
    private fun enqueued(name: String) = work(name).any { it.state == WorkInfo.State.ENQUEUED }
    /**
     * Each pending job's minimum latency is rounded to whole hours. For example, 10,799,000 ms /
     * 3,600,000 = 2.9997 rounds to 3, so a delay that is a little short still matches 3L.
     */
    private fun latencyHours() = app.getSystemService(JobScheduler::class.java).allPendingJobs
        .map { Math.round(it.minLatencyMillis / 3_600_000.0) }

    @Test fun mileageWidgetShowsTheMembersMileage() {
        member()
        val id = place(MileageWidgetProvider::class.java)
        assertTrue(showsText(id, R.id.widget_mileage_mid_text, "12,000"))
        assertEquals("김갈리님의 마일리지", text(id, R.id.widget_mileage_main_text))
        assertTrue(hasButton(id))
        // lastRequest returns the body of the most recent call to that endpoint. This checks that
        // the stored encrypted member id and the widget type are what the widget sends.
        val body = AppHarness.api.lastRequest("exhibition/widget/v1").getAsJsonObject("body")
        assertEquals("ZW5jLWdhbHJpMDE=", body.get("encMemId").asString)
        assertEquals("PUSH_MILEAGE", body.get("widgetContentsType").asString)
        LFShared.getInstance()!!.run {
            assertEquals("12,000", getString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT"))
            // The harness URL has its trailing slash trimmed before the path is added, so a base
            // URL ending in "/" yields ".../mypage/mileage" with a single slash.
            assertEquals(AppHarness.api.url().trimEnd('/') + "/mypage/mileage", getString("KEY_WIDGET_MILEAGE_LANDING_TARGET"))
        }
        // the next refresh in 3 hours for an auto-login member, and the monthly reset booked
        assertTrue(AppHarness.settle { enqueued("PUSH_MILEAGE") && 3L in latencyHours() })
        assertTrue(enqueued("MONTHLY_WORK_NAME"))
    }

    @Test fun loggedOutAndPushOffWidgetsAskToLogIn() {
        val roulette = place(RouletteWidgetProvider::class.java)
        assertShows("출석 룰렛 참여") { sentText(roulette, R.id.roulette_middle_text) }
        // No member was stored, so the request body has no encMemId key and Gson's get returns
        // null.
        assertNull(AppHarness.api.lastRequest("exhibition/widget/v1").getAsJsonObject("body").get("encMemId"))
        // A logged-out roulette widget is refreshed daily: its unique work is enqueued with a job
        // delay of about 24 hours.
        assertTrue(AppHarness.settle { enqueued("ATTENDANCE_CHECK") && 24L in latencyHours() })
        // a member whose push is off gets the logged-out mileage widget, without credentials sent
        member(pushOn = false)
        val mileage = place(MileageWidgetProvider::class.java)
        assertTrue(showsText(mileage, R.id.widget_mileage_mid_text, "마일리지 확인"))
        assertFalse(hasButton(mileage))
        // The logged-out mileage text is cached under its own key, separate from the logged-in key
        // checked in the first test.
        assertEquals("마일리지 확인", LFShared.getInstance()!!.getString("KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT"))
    }

    @Test fun rejectedCredentialsLogOutAndRetryLoggedOut() {
        member(pw = "wrong-password")
        val id = place(MileageWidgetProvider::class.java)
        assertTrue(showsText(id, R.id.widget_mileage_mid_text, "마일리지 확인"))
        assertFalse(hasButton(id))
        // The refused credentials turn auto-login off.
        assertFalse(LoginManager.isAutoLogin())
        // The last request recorded is the logged-out retry, sent with no member id, whose answer
        // is the logged-out widget.
        assertNull(AppHarness.api.lastRequest("exhibition/widget/v1").getAsJsonObject("body").get("encMemId"))
    }

    @Test fun tapOpensTheWidgetsLandingPage() {
        member()
        val id = place(MileageWidgetProvider::class.java)
        assertTrue(showsText(id, R.id.widget_mileage_mid_text, "12,000"))
        // Clicking the inflated button sends its pending intent. The resulting activity start is
        // taken from the shadow application's queue of started activities.
        shadowOf(awm).getViewFor(id).findViewById<View>(R.id.widget_mileage_button).performClick()
        val tap = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("galridor://landing/widget?type=PUSH_MILEAGE", tap.dataString)
        // setup() runs the activity through create, start and resume. The activity it launches
        // during setup is the next entry in the queue, because nextStartedActivity removed the
        // tap.
        Robolectric.buildActivity(DeepLinkActivity::class.java, tap).setup()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AppHarness.api.url().trimEnd('/') + "/mypage/mileage", next.getStringExtra("WEB_URL"))
        assertEquals("PUSH_MILEAGE", next.getStringExtra("WIDGET_TYPE"))
    }

    @Test fun logoutAndLoginSwitchTheWidgets() {
        member()
        val mileage = place(MileageWidgetProvider::class.java)
        val roulette = place(RouletteWidgetProvider::class.java)
        assertShows("출석 3일째") { sentText(roulette, R.id.roulette_top_text) }
        LFShared.getInstance()!!.setBoolean("KEY_IS_WIDGET_LOGGED_IN", true)
        // logout: the stored credentials go and both widgets redraw logged out, refreshed daily
        LoginManager.instance!!.clearAuthorizeData()
        WidgetUtils.setLogInOut(app, false)
        assertShows("출석 룰렛 참여") { sentText(roulette, R.id.roulette_middle_text) }
        assertTrue(showsText(mileage, R.id.widget_mileage_mid_text, "마일리지 확인"))
        assertFalse(hasButton(mileage))
        // After logout the 3-hour logged-in refresh job must be gone and a 24-hour one pending.
        // Both conditions are checked in one pass of the pending-job list.
        assertTrue(AppHarness.settle { latencyHours().let { 3L !in it && 24L in it } })
        // login: the roulette widget shows the member again
        member()
        WidgetUtils.setLogInOut(app, true)
        assertShows("출석 3일째") { sentText(roulette, R.id.roulette_top_text) }
    }

    /**
     * Runs a worker synchronously outside WorkManager. Every executor here runs tasks inline on
     * the calling thread, and the progress and foreground updaters return futures that are never
     * completed.
     */
    private fun runWorker(worker: Class<out Worker>): androidx.work.ListenableWorker.Result {
        val direct = Executor { it.run() }
        val tasks = object : TaskExecutor {
            override fun getMainThreadExecutor() = direct
            override fun getSerialTaskExecutor() = SerialExecutorImpl(direct)
        }
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            direct, tasks, WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create<Void>() },
            { _, _, _ -> SettableFuture.create<Void>() })
        // Reflection needs a public (Context, WorkerParameters) constructor. Because doWork is
        // called directly, any unique-work state seen afterwards comes from what the worker itself
        // enqueues.
        return worker.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(app, params).doWork()
    }

    @Test fun workersAndBootRefreshTheWidgets() {
        member()
        val mileage = place(MileageWidgetProvider::class.java)
        val roulette = place(RouletteWidgetProvider::class.java)
        assertShows("출석 3일째") { sentText(roulette, R.id.roulette_top_text) }
        assertTrue(showsText(mileage, R.id.widget_mileage_mid_text, "12,000"))
        // the monthly work zeroes widgets not updated since midnight and books the next month
        LFShared.getInstance()!!.setLong("KEY_LAST_UPDATE_MILLIS_MILEAGE", 0L)
        assertTrue(runWorker(WidgetMonthlyWorker::class.java) is androidx.work.ListenableWorker.Result.Success)
        assertShows("0P") { sentText(mileage, R.id.widget_mileage_mid_text) }
        assertEquals("0P", LFShared.getInstance()!!.getString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT"))
        // Running the monthly work books the next month's run under the same unique name.
        assertTrue(AppHarness.settle { enqueued("MONTHLY_WORK_NAME") })
        // the repeat work asks the server again
        LFShared.getInstance()!!.setString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_TOP_TEXT", "old")
        RouletteWidgetProvider.receiveLastestUpdateMillis = 0
        runWorker(WidgetRepeatRouletteWorker::class.java)
        assertShows("출석 3일째") { sentText(roulette, R.id.roulette_top_text) }
        // after a reboot the monthly work is booked again only if it was set
        WorkManager.getInstance(app).cancelUniqueWork("MONTHLY_WORK_NAME").result.get()
        WidgetBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(AppHarness.settle { enqueued("MONTHLY_WORK_NAME") })
        // Cancelling through WidgetUtils, unlike the direct WorkManager cancel above, makes the
        // next boot leave the monthly work unbooked.
        WidgetUtils.cancelMonthyWork(app)
        WidgetBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Passes only if settle ends without the monthly work being enqueued.
        assertFalse(AppHarness.settle(500) { enqueued("MONTHLY_WORK_NAME") })
    }
}
