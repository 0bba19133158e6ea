/*
 * Sets up process-wide state at start-up. It publishes itself as the static instance, counts
 * started activities to detect a return to the foreground, posts an event whenever a network
 * becomes available, and initializes preferences and the analytics managers. The companion holds
 * the shared instance, a main-thread coroutine scope that lives as long as the process, and the
 * started-activity count read by isBackground. That count is only kept after onCreate has
 * registered the callbacks.
 */
package com.belleria.galridor.common

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.eventbus.ForegroundEvent
import com.belleria.galridor.library.eventbus.NetworkEvent
import com.belleria.galridor.manager.AFCodeManager
import com.belleria.galridor.manager.AppsFlyerManager
import com.belleria.galridor.manager.FacebookEventManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kr.co.pritavio.lgfashionshop.v28.R
import org.greenrobot.eventbus.EventBus

class GalriDorApplication : Application() {
    companion object {
        // onCreate 에서 설정되며 프로세스가 살아 있는 동안 유지된다
        @JvmField
        var instance: GalriDorApplication? = null

        @JvmStatic
        fun getInstance(): GalriDorApplication? = instance

        // 화면과 무관하게 프로세스 전체에서 쓰는 scope (메인 스레드)
        @JvmField
        val lifecycleScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /**
         * The scope uses SupervisorJob, so one failed child does not cancel the others; it is
         * never cancelled here, so its work outlives any screen.
         */
        @JvmStatic
        fun getLifecycleScope(): CoroutineScope = lifecycleScope

        // 시작(onStart)된 액티비티 수
        private var startedActivityCount = 0

        /**
         * Also true before the first activity starts, because the count begins at zero.
         */
        @JvmStatic
        fun isBackground(): Boolean = startedActivityCount <= 0
    }

    // 푸시로 진입한 앱링크 (업데이트 팝업에서 마켓 이동 후 복귀 시 사용)
    var pushAppLink: String? = null
        private set

    fun setPushAppLink(appLink: String?) {
        pushAppLink = appLink
    }

    var initializeId: Int = 0

    // 시작된 액티비티가 모두 멈춘 적이 있으면 true (다음 시작이 Foreground 복귀)
    private var wasInBackground = false

    private var tracker: Tracker? = null

    /**
     * GA v4 기본 트래커, 처음 읽을 때 만든다.
     */
    val defaultTracker: Tracker?
        @Synchronized get() {
            // The getter is synchronized, so two threads reading at the same time create one
            // tracker, not two.
            if (tracker == null) {
                tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId))
            }
            return tracker
        }

    override fun onCreate() {
        super.onCreate()
        // Set first, so that the callbacks and managers initialized below can reach the
        // application through the static instance.
        instance = this

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                // Example: going from one activity to another starts the new one before the old
                // one stops, so the count goes 1, 2, 1, never reaches zero, and no event is
                // posted. The very first start posts nothing either, because wasInBackground
                // begins as false.
                startedActivityCount++
                // Foreground가 된 순간을 통지
                if (startedActivityCount == 1 && wasInBackground) {
                    wasInBackground = false
                    EventBus.getDefault().post(ForegroundEvent())
                }
            }
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                // A rotation stops and restarts the activity; the isChangingConfigurations check
                // keeps that from being read as going to the background.
                startedActivityCount--
                if (startedActivityCount <= 0 && !activity.isChangingConfigurations) wasInBackground = true
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        // 네트워크가 연결되면 통지 (오류 화면이 다시 시도한다)
        getSystemService(ConnectivityManager::class.java)?.registerNetworkCallback(NetworkRequest.Builder().build(), object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Called for every network that becomes available, so one reconnection can post
                // more than one event.
                EventBus.getDefault().post(NetworkEvent())
            }
        })

        // preferences 를 먼저 준비한다
        LFShared.getInstance()
        AFCodeManager.init()

        FacebookEventManager.init()
        AppsFlyerManager.initAppsFlyer(this)
    }
}
