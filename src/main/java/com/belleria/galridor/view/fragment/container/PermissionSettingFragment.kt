/*
 * Lists four runtime permissions as toggle rows and keeps each switch's selected state in step
 * with whether that permission is granted. onFirstCreated labels the rows, caches their switch
 * views and sends an entry log. Each onFragmentResume checks the permissions again; when
 * returningFromSettings is set, it logs a change in camera permission against the value stored in
 * LFShared. Tapping a switch opens a dialog whose wording and buttons depend on the switch and the
 * Android version, and PermissionDialogClickListener handles its positive button.
 */
package com.belleria.galridor.view.fragment.container

import android.Manifest
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.coroutine.PermissionDialogClickListener
import app.galridor.callbacks.DismissDialogListener
import com.belleria.galridor.library.analytics.GAManager
import com.belleria.galridor.library.analytics.data.GaScreenInfo
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.part.DefaultToolBar
import com.belleria.permission.PermissionUtil
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentPermissionSettingBinding

class PermissionSettingFragment() : BaseFragment(), View.OnClickListener {

    var binding: FragmentPermissionSettingBinding? = null

    /**
     * When true, the next onFragmentResume compares the camera permission with the stored
     * key_camera_permission value instead of overwriting it. onFragmentResume resets it to false
     * in its finally block.
     */
    var returningFromSettings = false

    /**
     * Filled in onFirstCreated from the included rows; onClick tells which row was tapped by
     * comparing the view with these references.
     */
    var taskSwitch: ImageView? = null
    var storageSwitch: ImageView? = null
    var phoneStateSwitch: ImageView? = null
    var cameraSwitch: ImageView? = null

    companion object {
        fun start(fragment: BaseFragment) {
            fragment.navigate(PermissionSettingFragment())
        }
    }

    override fun onClick(view: View?) {
        var mainTextId = 0
        // Only on Android M and above does the camera switch offer to revoke; every other case
        // asks to grant. Example: on M+, tapping cameraSwitch gives mustGrant false, and any other
        // switch gives true.
        val mustGrant = !DeviceUtil.isOverM() || view != cameraSwitch

        // 상태에 맞게 텍스트 선정
        mainTextId = if (!DeviceUtil.isOverM()) {
            R.string.me_setting_permission_under_m_general
        } else {
            // On M+, the phone-state switch has no branch of its own and shows the
            // external-storage message, as the storage switch does. Below M, every switch shows
            // the general under-M message.
            if (view == taskSwitch) {
                R.string.me_setting_permission_get_task_general
            } else if (view == cameraSwitch) {
                R.string.me_setting_permission_camera_general
            } else {
                R.string.me_setting_permission_external_storage_general
            }
        }

        // The dialog needs a live activity as its context; if this check fails, the tap does
        // nothing.
        if (isAliveActivity(mainActivity)) {
            val activity = mainActivity!!

            AlertDialog.Builder(
                activity,
                R.style.Theme_Galridor_Dialog_Alert
            ).setMessage(mainTextId).setPositiveButton(
                if (mustGrant) R.string.me_setting_permission_grant_authority else R.string.me_setting_permission_revoke_authority,
                PermissionDialogClickListener(mustGrant, this)
            ).apply {
                // Only the revoke dialog gets a cancel button. setCancelable(false) stops a back
                // press or an outside tap from dismissing either dialog, so the user must pick a
                // button.
                if (!mustGrant) {
                    setNegativeButton(R.string.me_setting_permission_cancel, DismissDialogListener(null, 2))
                }
                setCancelable(false)
                show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == binding)
            binding = FragmentPermissionSettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }

    override fun onFirstCreated() {
        binding?.toolBar?.also {
            setToolbar(it, object : DefaultToolBar.OnDefaultToolBarListener {
                override fun onToolBarLeftButtonClick(order: Int, view: View) {
                    navigateUp()
                }

                override fun onToolBarRightButtonClick(order: Int, view: View) {
                    navigateUp()
                }
            })
            toolbar?.setTitle(getString(R.string.menu_permission_setting))
            toolbar?.setBackgroundResource(R.color.cool_grey_white_eight)
            toolbar?.addBackButton()
        }

        // Each included row exposes mainTextView, subTextView and switchButton. Only their texts
        // are set here; the selected state comes from onFragmentResume.
        binding?.includeGetTask?.mainTextView?.text = getString(R.string.me_setting_permission_get_task)
        binding?.includeGetTask?.subTextView?.text = getString(R.string.me_setting_permission_get_task_desc)
        binding?.includeExternalStorage?.mainTextView?.text = getString(R.string.me_setting_permission_external_storage)
        binding?.includeExternalStorage?.subTextView?.text = getString(R.string.me_setting_permission_external_storage_desc)
        binding?.includePhoneState?.mainTextView?.text = getString(R.string.me_setting_permission_phone_state)
        binding?.includePhoneState?.subTextView?.text = getString(R.string.me_setting_permission_phone_state_desc)
        binding?.includeCamera?.mainTextView?.text = getString(R.string.me_setting_permission_camera)
        binding?.includeCamera?.subTextView?.text = getString(R.string.me_setting_permission_camera_desc)

        taskSwitch = binding?.includeGetTask?.switchButton
        storageSwitch = binding?.includeExternalStorage?.switchButton
        phoneStateSwitch = binding?.includePhoneState?.switchButton
        cameraSwitch = binding?.includeCamera?.switchButton

        taskSwitch?.setOnClickListener(this)
        storageSwitch?.setOnClickListener(this)
        phoneStateSwitch?.setOnClickListener(this)
        cameraSwitch?.setOnClickListener(this)

        // 위츠 로그 전송
        val pagNo: String = LFShared.getInstance()?.getProperties("key_etag_page_id", "041") ?: "041"
        // The entry log code is built from the stored page id, which falls back to "041" when
        // nothing is stored or LFShared has no instance, giving e.g. "041_A137_E394". The page id
        // is then set to "043" for whichever log reads it next.
        val wisaLogUrl = pagNo + "_A137_E394"
        mainActivity?.sendWiseLog(TargetPageManager.TargetPageType.SETTING, null, wisaLogUrl, "0", "0", "0")
        LFShared.getInstance()?.setProperties("key_etag_page_id", "043")
    }

    override fun onFragmentResume() {
        super.onFragmentResume()

        GAManager.instance?.sendGAScreen(GaScreenInfo(GaScreenInfo.ScreenName.SETTING_AUTHORITY))

        try {
            // 상태 동기화 필요함
            var tasks = true
            var storage = true
            var phone = true
            var camera = true
            // A permission counts as granted when needPermissionPopup reports that no popup is
            // needed. Below M, all four stay true, so every switch shows as selected.
            if (DeviceUtil.isOverM()) {
                tasks = !PermissionUtil.needPermissionPopup(requireContext(), arrayOf(Manifest.permission.GET_TASKS));
                // From Android 13 (Tiramisu), storage is checked through the media-image and
                // media-video permissions; on older versions, through the external-storage read
                // and write permissions.
                storage = !if (DeviceUtil.isOverTiramisu()) {
                    PermissionUtil.needPermissionPopup(
                        requireContext(),
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                    )
                } else {
                    PermissionUtil.needPermissionPopup(
                        requireContext(),
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    );
                }
                phone =
                    !PermissionUtil.needPermissionPopup(requireContext(), arrayOf(Manifest.permission.READ_PHONE_STATE));
                camera = !PermissionUtil.needPermissionPopup(requireContext(), arrayOf(Manifest.permission.CAMERA));
            }

            // 부여된 권한 반영
            taskSwitch?.isSelected = tasks
            storageSwitch?.isSelected = storage
            phoneStateSwitch?.isSelected = phone
            cameraSwitch?.isSelected = camera

            // On an ordinary resume, the current camera state becomes the baseline. A return from
            // settings does not rewrite it, so the baseline stays until the next ordinary resume.
            if (returningFromSettings == false) {
                // 권한 초기 상태 SharedPreference에 저장
                LFShared.getInstance()?.setBoolean("key_camera_permission", camera)
            } else {
                //권한 부여 스위치 상태(Switch, Toggle)가 변경된 경우에만 위츠 아웃블링크 전송
                var recentSelect: Boolean =
                    LFShared.getInstance()?.getBoolean("key_camera_permission", true) ?: true

                val pageNo: String =
                    LFShared.getInstance()?.getProperties("key_etag_page_id", "041") ?: "041"
                val wisaLogUrl = pageNo + "_A136_E389"
                // A change is logged only when the camera state differs from the baseline, which
                // defaults to true. Example: the baseline is true and the camera is now denied, so
                // the log goes out with switch value "2" and a code such as "043_A136_E389", and
                // the page id is reset to "041".
                if (camera != recentSelect) {
                    val switchValue: String = if (camera) "1" else "2"
                    mainActivity?.sendWiseLog(
                        TargetPageManager.TargetPageType.SETTING,
                        null,
                        wisaLogUrl,
                        "",
                        switchValue,
                        ""
                    )
                    LFShared.getInstance()?.setProperties("key_etag_page_id", "041")
                }
            }
        } catch (e: java.lang.Exception) {
            // If any permission check throws, all switch updates and logging are skipped and the
            // exception is only printed.
            e.printStackTrace()
        } finally {
            returningFromSettings = false
        }
    }
}
