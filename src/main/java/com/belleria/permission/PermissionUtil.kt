/*
 * Checks runtime permissions and requests them through a view-less PermissionRequestFragment added
 * to a FragmentActivity. The fragment launches the request when created, rechecks all permissions
 * when the result arrives, reports one granted flag to the listener, and then removes itself.
 * Activities that are not a FragmentActivity fall back to a plain request, and on that path the
 * listener is not called.
 */
package com.belleria.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionUtil {

    /** 허용되지 않은 권한이 하나라도 있으면 true */
    @JvmStatic
    fun needPermissionPopup(context: Context, permissions: Array<String>): Boolean =
        permissions.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }

    @JvmName("needPermissionPopupVararg")
    fun needPermissionPopup(context: Context, vararg permissions: String): Boolean =
        needPermissionPopup(context, arrayOf(*permissions))

    /** 앱 상세 설정 화면으로 이동 */
    @JvmStatic
    fun sendAppPermissionSetting(activity: Activity) {
        // The package: URI opens the details page of this app.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        activity.startActivity(intent)
    }

    fun showPermission(activity: Activity, permissions: Array<String>, listener: PermissionListener?) {
        if (activity !is FragmentActivity) {
            // Request code 0; the result goes to the activity's own onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, permissions, 0)
            return
        }
        val fragment = PermissionRequestFragment()
        fragment.permissions = permissions
        fragment.listener = listener
        // Added without a container because it has no view. commitAllowingStateLoss avoids a throw
        // after state has been saved.
        activity.supportFragmentManager.beginTransaction().add(fragment, "PermissionRequest").commitAllowingStateLoss()
    }

    fun showPermission(activity: Activity, permissions: Array<String>, callback: (Boolean) -> Unit) =
        showPermission(activity, permissions, object : PermissionListener {
            // The adapter drops the permissions array and passes on only the flag.
            override fun onResultReceive(granted: Boolean, permissions: Array<String>) = callback(granted)
        })
}

/** 권한 요청만 하는 화면 없는 fragment. 결과를 전달하고 스스로 제거된다. */
class PermissionRequestFragment : Fragment() {
    var permissions: Array<String> = emptyArray()
    var listener: PermissionListener? = null

    /**
     * Registered in a field initializer, which meets the rule that a launcher be registered before
     * the fragment is started.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // The per-permission result map is ignored and every requested permission is rechecked, so
        // granted is true only if all of them are now held.
        listener?.onResultReceive(!PermissionUtil.needPermissionPopup(requireContext(), permissions), permissions)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With nothing to ask, the fragment removes itself and the listener is never called.
        if (permissions.isEmpty()) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        else launcher.launch(permissions)
    }
}
