/*
 * Hosts MainFragment and the fragments stacked on it in one container, and exposes itself through
 * a companion reference while alive. New landing intents pop the stack back to MainFragment and
 * hand it the extras, while navigateTo and the popBackStack functions manage the stack. The
 * activity forwards its own resume and pause to topFragment. It also owns a bottom toast view, the
 * token-login popup, the screen-capture callback and the reusable web view pool bound to
 * resetWebViewLayout.
 */
package com.belleria.galridor.view.activity

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics.coroutines.ScreenCaptureListener
import app.analytics.coroutines.belnoVexResetter
import app.analytics.coroutines.pushLogCleaner
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.ReusableWebViewManager
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.base.BaseLifeCycleFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.part.BaseWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.databinding.ActivityMainBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.PopupTokenLoginBinding

/**
 * 프래그먼트(MainFragment 와 그 위의 화면들)를 담는 메인 액티비티
 */
class MainActivity : BaseActivity() {
    companion object {
        // destroy 되면 null
        @JvmField
        var instance: MainActivity? = null

        @JvmStatic
        fun getInstance(): MainActivity? = instance

        // 가장 최근에 resume 된 프래그먼트
        var topFragment: Fragment? = null
    }

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var activityMainBinding: ActivityMainBinding

    /**
     * True until the first onResume completes; only this class can change it.
     */
    var isFirstResume = true
        private set
    /**
     * Wall-clock time of the last onPause, or null before the first pause.
     */
    var onPauseTimeMillis: Long? = null
        private set

    /**
     * Holds the pending hide of the toast so that a newer toast can cancel it.
     */
    private var toastJob: Job? = null
    private var screenCaptureListener: ScreenCaptureListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this

        activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(activityMainBinding.root)

        // Only on a fresh start. After recreation the fragment manager restores MainFragment, and
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(activityMainBinding.fragmentContainer.id, MainFragment().also { it.arguments = intent.extras })
                .commit()
        }

        // Binds the reusable web view pool to this activity and its reset layout; onDestroy tears
        // the pool down.
        ReusableWebViewManager.init(this, activityMainBinding.resetWebViewLayout)

        // 푸시 디바이스 재등록, 이전 푸시 로그 삭제
        lifecycleScope.launch { belnoVexResetter() }
        lifecycleScope.launch(Dispatchers.IO) { pushLogCleaner() }
        // Android 13 이상 알림 권한 요청
        PushUtil.checkAlarmPermission(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as in removeIntentExtra, see the new extras
        // instead of the launch ones.
        setIntent(intent)
        // 실행 중에 들어온 랜딩은 메인으로 돌아가서 처리한다
        popBackStackToMain()
        // The stack is popped first, so MainFragment processes the landing with nothing on top of
        // it.
        MainFragment.instance?.processArguments(intent.extras)
        // 인증토큰(SSO) 링크는 실행 중에도 로그인 확인을 한다
        MainFragment.instance?.checkTokenLogin()
    }

    override fun onStart() {
        super.onStart()
        // Screen capture callbacks exist only from API 34. Registering on start and removing on
        // stop means they fire only while the activity is visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureListener = ScreenCaptureListener(this).also {
                registerScreenCaptureCallback(mainExecutor, it)
            }
        }
    }

    override fun onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureListener?.let { unregisterScreenCaptureCallback(it) }
            screenCaptureListener = null
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        (topFragment as? BaseLifeCycleFragment)?.let {
            // The fragment is called only while attached and not already resumed, so a fragment
            // that resumed on its own is not resumed twice.
            if (it.isAdded && !it.isFragmentResumed) it.onFragmentResume()
        }
        // Cleared after the top fragment is resumed, so code running during that first pass still
        // sees true.
        isFirstResume = false
    }

    override fun onPause() {
        super.onPause()
        onPauseTimeMillis = System.currentTimeMillis()
        (topFragment as? BaseLifeCycleFragment)?.let {
            if (it.isAdded && !it.isFragmentPaused) it.onFragmentPause()
        }
    }

    override fun onDestroy() {
        ReusableWebViewManager.destroy()
        if (instance == this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * True from onStart until onStop.
     */
    fun isForeground(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * 화면 하단 토스트. duration 은 Toast.LENGTH_SHORT / LENGTH_LONG 또는 ms
     */
    fun showToast(msg: CharSequence, duration: Int) {
        // The two Toast constants, which are 0 and 1, map to 2000 and 3500 ms. Any other value is
        // taken as milliseconds, so 1500 hides the toast after 1.5 s.
        val millis = when (duration) {
            Toast.LENGTH_SHORT -> 2000L
            Toast.LENGTH_LONG -> 3500L
            else -> duration.toLong()
        }
        // Cancelling the previous hide stops an earlier timer from hiding this newer message
        // early.
        toastJob?.cancel()
        activityMainBinding.toastMessage.text = msg
        activityMainBinding.toast.visibility = View.VISIBLE
        // The hide runs in lifecycleScope, so it is dropped along with the activity if the
        // activity is destroyed first.
        toastJob = lifecycleScope.launch {
            delay(millis)
            activityMainBinding.toast.visibility = View.GONE
        }
    }

    /**
     * 인증토큰 로그인 팝업. isTwoButton 이면 취소 버튼도 보인다.
     */
    fun showTokenLoginPopup(
        message: String,
        isTwoButton: Boolean,
        onOk: (() -> Unit)?,
        onCancel: (() -> Unit)? = null
    ) {
        if (isFinishing || isDestroyed) return
        val binding = PopupTokenLoginBinding.inflate(layoutInflater, null, false)
        binding.message = message
        binding.isTwoButton = isTwoButton
        // Applies message and isTwoButton now, before the dialog is shown, instead of on the next
        // frame.
        binding.executePendingBindings()

        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(binding.root)
        // Not cancelable, so the popup closes only through ok or cancel. Each dismisses the dialog
        // before running its callback.
        dialog.setCancelable(false)
        binding.ok.setOnClickListener {
            dialog.dismiss()
            onOk?.invoke()
        }
        binding.cancel.setOnClickListener {
            dialog.dismiss()
            onCancel?.invoke()
        }
        dialog.show()
    }

    // 처리한 랜딩 정보가 다시 처리되지 않도록 지운다
    fun removeIntentExtra() {
        // Clears both extras and data so code reading intent later does not handle the same
        // landing again.
        intent.replaceExtras(Bundle())
        intent.data = null
    }

    fun navigateTo(from: BaseFragment, fragment: BaseFragment, args: Bundle?, name: String?, pageType: Int) {
        // Null args leave any arguments the fragment already has.
        if (args != null) {
            fragment.arguments = args
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Only FADE sets the enter, exit, pop-enter and pop-exit animations; other types use the
        // default transition.
        if (pageType == BaseFragment.PageType.FADE) {
            transaction.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out
            )
        }
        // Adds the fragment on top of the existing ones and pushes it under name, which
        // popBackStack(name) later uses. commitAllowingStateLoss keeps this from throwing after
        // state has been saved.
        transaction.add(activityMainBinding.fragmentContainer.id, fragment, name)
            .addToBackStack(name)
            .commitAllowingStateLoss()
    }

    fun popBackStack(name: String?) {
        if (name == null) {
            supportFragmentManager.popBackStack()
        } else {
            // With a name, that entry and everything above it are popped; with null, only the top
            // entry.
            supportFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun popBackStackToMain() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // A null name with INCLUSIVE pops every entry. Only MainFragment remains, because it
            // was added without the back stack.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun getReusableWebView(callback: (BaseWebView?) -> Unit) {
        // The web view arrives through callback instead of being returned.
        ReusableWebViewManager.getNewOne(this, activityMainBinding.resetWebViewLayout, callback)
    }

    // 다 쓴 재사용 웹뷰를 풀로 돌려보낸다 (초기화 후 사용 가능 상태가 됨)
    fun releaseReusableWebView(webView: BaseWebView?, parentOfWebView: ViewGroup?) {
        // A null web view is ignored. Otherwise it is detached from its parent before reset, since
        // a view can have only one parent.
        if (webView == null) return
        parentOfWebView?.removeView(webView)
        ReusableWebViewManager.initWebView(webView, activityMainBinding.resetWebViewLayout)
    }
}
