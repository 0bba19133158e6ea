/*
 * Provides device helpers that run against the application context: device identifiers, screen
 * metrics, network and SIM checks, and SDK-level tests. getGlobalDeviceToken returns the UUID
 * stored under PUSH_UUID through LFShared. When that value is blank, it derives one with
 * getDeviceUuid, which can fall back to getHardwareDeviceUuid, and stores the result. Screen width
 * and height are measured once and held in two private caches, which the setters or the property
 * forms can overwrite. Methods that need the context return a default (empty string, null, 0,
 * false or the cache) when GalriDorApplication.instance or its context is null.
 */
package com.belleria.galridor.library.common.utils

import app.action.OfflineToast
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isNotExist

import java.util.UUID

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Suppresses the hardware-identifier lint check for the whole object, because it reads ANDROID_ID,
 * the telephony device id, the SIM serial and Build.SERIAL.
 */
@SuppressLint("HardwareIds")
object DeviceUtil {

    /**
     * -1 marks the height as not yet measured; getScreenHeightPixel measures and stores on the
     * first call that has a context.
     */
    private var screenHeightCache: Int = -1
    /**
     * -1 marks the width as not yet measured, with the same rule as the height cache.
     */
    private var screenWidthCache: Int = -1

    // property form of the get/set pairs below
    var screenHeightPixel: Int
        /**
         * The explicit JvmName is needed because a default getter would compile to
         * getScreenHeightPixel(), which clashes on the JVM with the function of that name below.
         */
        @JvmName("screenHeightPixel") get() = getScreenHeightPixel()
        @JvmName("screenHeightPixel") set(value) = setScreenHeightPixel(value)
    var screenWidthPixel: Int
        @JvmName("screenWidthPixel") get() = getScreenWidthPixel()
        @JvmName("screenWidthPixel") set(value) = setScreenWidthPixel(value)

    /**
     * Returns a name-based (MD5, version 3) UUID built from the ANDROID_ID bytes. If ANDROID_ID is
     * null, the !! throws, the exception is caught, and the result stays empty.
     */
    fun getDeviceUuid(): String {
        var result = ""
        GalriDorApplication.instance?.applicationContext?.apply {
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            try {
                val uuid = UUID.nameUUIDFromBytes(androidId!!.toByteArray(charset("UTF-8")))
                var uuidString: String? = uuid.toString()
                // Tries the hardware-derived identifier only when the name-based string fails
                // isNotExist.
                if (uuidString.isNotExist()) {
                    uuidString = getHardwareDeviceUuid()
                }
                uuidString?.apply {
                    // Right-pads with '0' up to 36 characters. For a string of 36 or more
                    // characters the range is empty and nothing is appended.
                    val padLength = 36 - this.length
                    val sb = StringBuilder()

                    sb.append(this)
                    for (idx in 0 until padLength) sb.append("0")

                    result = sb.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Returns an identifier only on two paths. On API O up to just below Q it needs
     * READ_PHONE_STATE; below O it uses Build.SERIAL and the model. On Q and above, or when the
     * permission is missing, it returns null.
     */
    fun getHardwareDeviceUuid(): String? {
        var uuid: String? = null
        GalriDorApplication.instance?.applicationContext?.apply {
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

            if (DeviceUtil.isOverO()) {
                if (!DeviceUtil.isOverQ()) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        LogUtil.i("PERMISSION_GRANTED")
                        GalriDorApplication.instance?.applicationContext?.apply {
                            try {
                                val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                // String concatenation turns a null deviceId or simSerialNumber
                                // into the text "null", so hashCode never sees null here.
                                val tmDevice = "" + tm.deviceId
                                val tmSerial = "" + tm.simSerialNumber
                                val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                                // The high 64 bits come from the ANDROID_ID hash. The low bits
                                // combine the device-id hash, shifted left 32, with the SIM-serial
                                // hash.
                                val deviceUuid = UUID((androidId.hashCode()).toLong(), (tmDevice.hashCode().toLong() shl 32) or tmSerial.hashCode().toLong())
                                deviceUuid.apply {
                                    val padLength = 36 - this.toString().length
                                    val sb = StringBuilder()

                                    sb.append(this.toString())
                                    for (idx in 0 until padLength) sb.append("0")

                                    uuid = sb.toString()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } else {
                        LogUtil.i("PERMISSION_DENIED")
                        LogUtil.e("Not Support Devices Create UUID")
                    }
                }
            } else {
                val deviceName = DeviceUtil.getDeviceName()
                var serial = ""

                // An unknown serial is replaced by the empty string, so the low bits then depend
                // only on the model hash.
                if (Build.SERIAL != Build.UNKNOWN) {
                    serial = Build.SERIAL
                }

                uuid = UUID((androidId.hashCode()).toLong(), (serial.hashCode().toLong() shl 32) or deviceName.hashCode().toLong()).toString()
            }
        }
        return uuid
    }

    /**
     * Returns false at once when offline. The toast is shown later on the main dispatcher, and
     * this method does not wait for it.
     */
    fun checkNetworkWithToast(): Boolean {
        return if (!isNetworkAvailable()) {
            CoroutineScope(Dispatchers.Main).launch { OfflineToast().run() }
            false
        } else {
            true
        }
    }

    fun getDeviceName(): String {
        return Build.MODEL
    }

    /**
     * Prefers the stored PUSH_UUID; a freshly derived UUID is written back only when it differs
     * from what is stored. Any exception yields an empty string.
     */
    fun getGlobalDeviceToken(): String {
        return try {
            val savedUuid = getSavedUuid()
            // Skip leading and trailing whitespace to see whether a saved UUID exists
            var start = 0
            var end = savedUuid.length - 1
            var startFound = false
            while (start <= end) {
                val value = if (!startFound) savedUuid[start] else savedUuid[end]
                if (startFound) {
                    if (value.code > 32) {
                        break
                    }
                    --end
                } else if (value.code <= 32) {
                    ++start
                } else {
                    startFound = true
                }
            }

            // Example: a saved value of "  " trims to "", so the length test fails and a new UUID
            // is derived; a saved value of " abc " trims to "abc" and the untrimmed original is
            // returned.
            val checkUuid = savedUuid.subSequence(start, end + 1).toString()
            if (checkUuid.length > 1) {
                return savedUuid
            } else {
                // If getDeviceUuid also returns "" and the saved value is "", nothing is written.
                getDeviceUuid().also {
                    if (savedUuid != it) {
                        setSavedUuid(it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Reads the platform dimension resource named navigation_bar_height in pixels. Returns 0 when
     * that resource id is not found or there is no context.
     */
    fun getNavigationBarHeight(): Int {
        var result = 0
        GalriDorApplication.instance?.applicationContext?.apply {
            val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    /**
     * The empty string stands for both a missing key and a missing LFShared instance.
     */
    fun getSavedUuid(): String {
        return LFShared.instance?.getString("PUSH_UUID", "") ?: ""
    }

    /**
     * Without a context this returns the cache as it stands, which is -1 if height was never
     * measured or set.
     */
    fun getScreenHeightPixel(): Int {
        GalriDorApplication.instance?.applicationContext?.apply {
            if (screenHeightCache == -1) {
                val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

                val height = if (isOverR()) {
                    val windowMetrics = windowManager.currentWindowMetrics
                    val insets = windowMetrics.windowInsets
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    val insets2 = windowMetrics.windowInsets
                        .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())

                    // Subtracts the vertical spans of the system-bar and navigation-bar insets
                    // from the window bounds. Example: bounds height 2400 with system bars top 100
                    // and bottom 0, and navigation bars 0, gives 2400 - 100 - 0 = 2300.
                    windowMetrics.bounds.height() - abs(
                        abs(insets.bottom - insets.top)
                    ) - abs(
                        abs(
                            insets2.bottom - insets2.top
                        )
                    )
                } else {
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // Takes the larger of width and height, so the result is the long side in
                    // either orientation.
                    displayMetrics.widthPixels.coerceAtLeast(displayMetrics.heightPixels)
                }

                screenHeightCache = height
                return screenHeightCache
            } else {
                return screenHeightCache
            }
        }
        return screenHeightCache
    }

    /**
     * Returns the long side divided by the short side of the full window or real display size.
     * Example: 1080 x 2400 gives 2400 / 1080 ≈ 2.22. Without a context both sizes are -1, which
     * gives 1.0.
     */
    fun getScreenRatio(): Float {
        val size1 = GalriDorApplication.instance?.applicationContext?.run {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (isOverR()) {
                val windowMetrics = windowManager.currentWindowMetrics
                windowMetrics.bounds.width()
            } else {
                val size = Point()
                windowManager.defaultDisplay.getRealSize(size)
                size.x
            }
        } ?: -1
        LogUtil.d("screenRatio", "size1 : ${size1.toFloat()}")

        val size2 = GalriDorApplication.instance?.applicationContext?.run {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (isOverR()) {
                val windowMetrics = windowManager.currentWindowMetrics
                windowMetrics.bounds.height()
            } else {
                val size = Point()
                windowManager.defaultDisplay.getRealSize(size)
                size.y
            }
        } ?: -1
        LogUtil.d("screenRatio", "size2 : ${size2.toFloat()}")

        try {
            return if (size1 > size2) {
                val result = size1.toFloat() / size2.toFloat()
                LogUtil.d("screenRatio", "size1 / size2 : $result")
                result
            } else {
                val result = size2.toFloat() / size1.toFloat()
                LogUtil.d("screenRatio", "size2 / size1 : $result")
                result
            }
        } catch (e: Exception) {
            // 2f is the fallback value when anything in the division branch throws.
            return 2f
        }
    }

    /**
     * Mirrors getScreenHeightPixel, but subtracts horizontal inset spans on R and above and takes
     * the shorter side below R.
     */
    fun getScreenWidthPixel(): Int {
        GalriDorApplication.instance?.applicationContext?.apply {
            if (screenWidthCache == -1) {
                val windowManager: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

                val width = if (isOverR()) {
                    val windowMetrics = windowManager.currentWindowMetrics
                    val insets = windowMetrics.windowInsets
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    val insets2 = windowMetrics.windowInsets
                        .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())

                    windowMetrics.bounds.width() - abs(
                        abs(insets.left - insets.right)
                    ) - abs(
                        abs(
                            insets2.left - insets2.right
                        )
                    )
                } else {
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // Example: a 2400 x 1080 landscape display yields 1080, the same value as in
                    // portrait.
                    displayMetrics.widthPixels.coerceAtMost(displayMetrics.heightPixels)
                }

                screenWidthCache = width
                return screenWidthCache
            } else {
                return screenWidthCache
            }
        }
        return screenWidthCache
    }

    /**
     * Acts only when isAliveActivity accepts the activity, which makes the !! below rely on that
     * check. It sets the window's soft-input mode to always hidden.
     */
    fun hideKeyboard(activity: Activity?) {
        if (activity.isAliveActivity()) {
            activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    /**
     * On M and above, any active network using Wi-Fi, cellular, Ethernet, Bluetooth or VPN
     * transport counts as available. Below M, the active NetworkInfo must be connected and
     * available.
     */
    fun isNetworkAvailable(): Boolean {
        GalriDorApplication.instance?.applicationContext?.apply {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                return if (DeviceUtil.isOverM()) {
                    val activeNetwork = connectivityManager.activeNetwork ?: return false
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                } else {
                    val nwInfo = connectivityManager.activeNetworkInfo ?: return false
                    nwInfo.isConnected && nwInfo.isConnectedOrConnecting && nwInfo.isAvailable
                }
            }
        }
        return false
    }

    /**
     * The isOver* checks each compare the running SDK level with the named release, inclusive, and
     * select API paths in this object.
     */
    fun isOverM(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun isOverN(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    fun isOverO(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    fun isOverP(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    fun isOverQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun isOverR(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    fun isOverS(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun isOverTiramisu(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun isOverUpsideDownCake(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }

    /**
     * A missing package makes getPackageInfo throw, which maps to false; a null name or no context
     * also gives false.
     */
    fun isPackageInstalled(pkgName: String?): Boolean {
        GalriDorApplication.instance?.applicationContext?.run {
            pkgName ?: return false
            try {
                packageManager.getPackageInfo(pkgName, 0)
                return true
            } catch (e: Exception) {
                return false
            }
        } ?: return false
    }

    /**
     * Returns true when starting a process named su does not throw.
     */
    fun isRootingDevice(): Boolean {
        var isRooted = false
        try {
            Runtime.getRuntime().exec("su")
            isRooted = true
        } catch (e: Exception) {
        }
        return isRooted
    }

    /**
     * Reads the stored KEY_IS_TABLET flag, which defaults to false; nothing here detects the form
     * factor.
     */
    fun isTablet(): Boolean {
        return LFShared.instance?.getBoolean("KEY_IS_TABLET", false) ?: false;
    }

    /**
     * True only when the SIM state is READY; a missing context or any exception gives false.
     */
    fun isUSIMReady(): Boolean {
        try {
            return (GalriDorApplication.instance?.applicationContext?.run {
                val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                tm?.simState == TelephonyManager.SIM_STATE_READY
            }) ?: false
        } catch (e: Exception) {
            return false
        }
    }

    fun setSavedUuid(value: String) {
        LFShared.instance?.setString("PUSH_UUID", value)
    }

    /**
     * Overwrites the cached height; passing -1 makes the next get measure again.
     */
    fun setScreenHeightPixel(height: Int) {
        screenHeightCache = height
    }

    /**
     * Overwrites the cached width; passing -1 makes the next get measure again.
     */
    fun setScreenWidthPixel(width: Int) {
        screenWidthCache = width
    }
}
