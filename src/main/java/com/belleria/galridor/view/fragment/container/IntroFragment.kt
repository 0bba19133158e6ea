/*
 * First screen inside PermissionCheckActivity, which decides whether to show a permission
 * explanation or go on to MainActivity. onCreateView checks whether the explanation was already
 * seen (and, on M and above, whether READ_PHONE_STATE still needs a popup); if so, it runs
 * checkDeviceAndProceed and returns the base Fragment's view. Otherwise it inflates the permission
 * layout and sets showingPermission. checkDeviceAndProceed shows a block popup on rooted or
 * debugged devices, resets home navigation properties and calls proceedToMain only while no
 * explanation is showing. onPermissionConfirmClick records the explanation as seen, requests the
 * permission where needed and then calls proceedToMain, which builds extras, resolves the splash
 * file and starts MainActivity.
 */
package com.belleria.galridor.view.fragment.container

import android.Manifest.permission.READ_PHONE_STATE
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.coroutine.introTrackingTask

import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.analytics.GAManager
import com.belleria.galridor.library.analytics.data.GaScreenInfo
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.manager.KioskManager
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.SplashManager
import com.belleria.galridor.view.activity.BaseActivity
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.activity.PermissionCheckActivity
import com.belleria.permission.PermissionUtil

import kotlinx.coroutines.launch

import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentPermissionBinding

class IntroFragment : Fragment(){

    /**
     * Kept until onDestroy and reused by onCreateView when non-null; the layout receives this
     * fragment as its fragment variable.
     */
    private var binding: FragmentPermissionBinding? = null
    /**
     * True while the permission layout is shown; checkDeviceAndProceed reads it to hold back
     * proceedToMain.
     */
    var showingPermission = false

    companion object {
        /**
         * A getter, so each read builds a new array; the same list goes to needPermissionPopup and
         * showPermission.
         */
        val requestPermissions: Array<String>
            get() = arrayOf(
                READ_PHONE_STATE
            )

    }

    /**
     * Creates a Facebook logger with the app ID from resources only while isAliveFragment reports
     * true; the logger is not stored.
     */
    internal fun trackingAD() {
        if (isAliveFragment(this@IntroFragment)) {
            AppEventsLogger.newLogger(requireContext(), getString(R.string.FACEBOOK_APP_ID))
        }
    }

    /**
     * Returns null when isAliveFragment reports false; otherwise the host must be a
     * PermissionCheckActivity for the cast to succeed.
     */
    fun getPermissionActivity(): PermissionCheckActivity? {
        return if (isAliveFragment(this@IntroFragment)) {
            this@IntroFragment.requireActivity() as PermissionCheckActivity
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Both branches follow the same pattern: an already-seen explanation (plus, on M and
        // above, no permission still needing a popup) skips the layout and proceeds, while
        // otherwise key_is_first is set and the layout is inflated once.
        return if (DeviceUtil.isOverM()){
            // 권한 부여 관련 팝업이 보여졌고
            if (LFShared.instance?.getBoolean(
                    "KEY_PERMISSION_PUPUP_VIEW",
                    false
                ) == true
                && !PermissionUtil.needPermissionPopup(requireContext(), requestPermissions)
            ) {
                LFShared.instance?.setBoolean("key_is_first", false)
                showingPermission = false
                checkDeviceAndProceed()
                super.onCreateView(inflater, container, savedInstanceState)

            } else {
                // 최초 혹은 권한 부여가 아직 다 안된 경우
                LFShared.instance?.setBoolean("key_is_first", true)
                if (this@IntroFragment.binding == null) {
                    binding = FragmentPermissionBinding.inflate(inflater, container, false)
                    this@IntroFragment.binding!!.fragment = this@IntroFragment
                    showingPermission = true
                    // On Tiramisu and above the image is switched to img_intro_permission_02;
                    // below that the layout's own image stays.
                    if (DeviceUtil.isOverTiramisu()){
                        binding!!.permissionImage.setImageResource(R.drawable.img_intro_permission_02)
                    }
                }
                binding!!.root
            }

        }else{

            if (LFShared.instance?.getBoolean(
                    "KEY_PERMISSION_PUPUP_VIEW",
                    false
                ) == true
            ) {
                LFShared.instance?.setBoolean("key_is_first", false)
                showingPermission = false
                checkDeviceAndProceed()
                super.onCreateView(inflater, container, savedInstanceState)

            } else {
                // 최초 혹은 권한 부여가 아직 다 안된 경우
                LFShared.instance?.setBoolean("key_is_first", true)
                if (this@IntroFragment.binding == null) {
                    binding = FragmentPermissionBinding.inflate(inflater, container, false)
                    this@IntroFragment.binding!!.fragment = this@IntroFragment
                    // Below M the first intro image is set explicitly.
                    binding!!.permissionImage.setImageResource(R.drawable.img_intro_permission_01)
                    showingPermission = true

                }
                binding!!.root
            }
        }

    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private fun checkDeviceAndProceed() {
        // In kiosk mode login info is cleared only while BaseActivity has not yet requested the
        // intro info.
        if (!BaseActivity.wasRequestIntroInfo && KioskManager.isKioskMode()) {
            LoginManager.getInstance()?.clearLoginInfo(true)
        }

        // A rooted device or an attached debugger leads to the block popup, and nothing else in
        // this method runs.
        if (DeviceUtil.isRootingDevice() || AppUtil.isDebuggerPresent) //  루팅 단말과 debugger가 있는 경우
        {
            getPermissionActivity()?.showBlockPopup()
        } else {                                                                                         // 그렇지 않은 경우
            // Resets the stored page, menu and tab properties to home values: home tab index 1,
            // product tab and item index 0, home navigation unselected.
            LFShared.instance?.apply {
                setProperties("key_etag_page_id", "002")
                setProperties("key_etag1_value", "0")
                setProperties("key_etag2_value", "0")
                setProperties("key_etag3_value", "0")
                setProperties("key_etae4_value", "0")
                setProperties(" key_menu_name", "홈")
                setProperties("key_home_menu_id", GalriDorData.Web.domain)
                setProperties("key_home_tab_index", "1")
                setProperties("key_product_select_tab_index", 0)
                setProperties("key_product_select_item_index", 0)

                setBoolean("key_navi_home_select", false)
            }

            LFShared.instance?.setBoolean("key_webview_close_event", false)

            // While the permission layout is showing, the call to proceedToMain is left to
            // onPermissionConfirmClick.
            if (!showingPermission) {
                proceedToMain()
            }
        }
    }

    /**
     * Clears the previous GA screen and sends the intro screen, then collects the extras that
     * MainActivity receives.
     */
    fun proceedToMain() {
        GAManager.getInstance()?.removePrevScreenInfo()
        // Intro 화면 GA 전송
        GAManager.getInstance()?.sendGAScreen(
            GaScreenInfo(
                GaScreenInfo.ScreenName.INTRO
            )
        )

        DeviceUtil.hideKeyboard(getPermissionActivity())

        // The arguments Bundle is reused when present, so the keys below are written into it.
        var extras: Bundle? = arguments
        if (extras == null) {
            extras = Bundle()
        }

        if (getPermissionActivity() != null) {
            val intent = getPermissionActivity()!!.intent

            // The bridge URL read from the host activity's launch intent is passed on as
            // execution_url.
            val getBridgeUrl = CommUtil.getBridgeUrl(intent)
            extras.putString("execution_url", getBridgeUrl)
        }

        extras.putBoolean("START_FROM_INTRO", true)

        // MainActivity is started only inside the splash callback, once the URI is known: an MP4
        // goes under mainSplashMp4Uri, anything else under mainSplashImageUri, with the type flags
        // beside it.
        SplashManager.getInstance()?.getSplashFileUri(object : SplashManager.SplashFindListener {
            override fun onSplashFind(
                uri: String?,
                isVideoType: Boolean,
                isMp4Type: Boolean,
                isDefault: Boolean
            ) {
                try {
                    // 스플래시 이미지(mainSplashImageUri) 받아서 파라미터로 넘김
                    if (isMp4Type) {
                        extras.putString("mainSplashMp4Uri", uri)
                    } else {
                        extras.putString("mainSplashImageUri", uri)
                    }
                    extras.putBoolean("mainSplashImageIsVideoType", isVideoType)
                    extras.putBoolean("mainSplashImageIsMp4Type", isMp4Type)
                    extras.putBoolean("mainSplashImageIsDefault", isDefault)
                    extras.putBoolean("isIntroStarted", true)

                    getPermissionActivity()?.let {
                        val homeIntent = Intent(it, MainActivity::class.java)
                        homeIntent.putExtras(extras)
                        it.startActivityAndFinish(homeIntent)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }, getPermissionActivity())

        // Runs the intro tracking task in this fragment's lifecycleScope, so it is cancelled when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            introTrackingTask(this@IntroFragment)
        }

        // 키오스크 앱 실행 여부 셋팅
        if (getPermissionActivity() != null
            && getPermissionActivity()!!.intent != null
            && getPermissionActivity()!!.intent
                .hasExtra("by_kiosk_app_launch")
        ) {
            // The kiosk launch flag is copied only when the launch intent carries
            // by_kiosk_app_launch; otherwise GalriDorData is left as it is.
            GalriDorData.setByKIOSKAppLaunch(
                (getPermissionActivity()?.intent?.getBooleanExtra(
                    "by_kiosk_app_launch",
                    false
                ) ?: false)
            )
        }

        // Requests deferred app link data from the Facebook SDK with a callback that does nothing
        // with it; exceptions from the call are caught.
        try {
            AppLinkData
                .fetchDeferredAppLinkData(
                    GalriDorApplication.instance?.applicationContext,
                    getString(R.string.FACEBOOK_APP_ID)
                ) {
                }
        } catch (e: Exception) {
        }

    }

    /**
     * Marks the explanation as seen, so later launches take the proceed branch of onCreateView. On
     * M and above READ_PHONE_STATE is requested if still needed and proceedToMain runs from its
     * callback; otherwise proceedToMain runs at once.
     */
    fun onPermissionConfirmClick() {
        LFShared.instance?.setBoolean("KEY_PERMISSION_PUPUP_VIEW", true)

        if (DeviceUtil.isOverM()){
            if (PermissionUtil.needPermissionPopup(this.requireContext(), requestPermissions)) {
                PermissionUtil.showPermission(requireActivity(), requestPermissions) { proceedToMain() }
            } else {
                proceedToMain()
            }
        } else{
            proceedToMain()
        }
    }

}
