/*
 * Hosts a BaseWebView and connects it to LFWebViewClient, LFWebChromeClient and an AndroidBridge
 * listener. Page requests become native actions such as navigation, permission prompts, reading
 * contacts and phone info, picking files, launching a payment intent and showing review popups,
 * and results go back to the page through evaluateJavascript. onFirstCreated attaches the clients
 * and the bridge, registers an EventBus subscriber, reads WEB_URL, WEB_STATE and order post data
 * from the args, and then starts loading. loadUrl(orgUrl) adds etag query values kept in LFShared
 * and then either loads or posts the URL. onDestroyView either destroys the WebView or hands a
 * reusable one back to MainActivity and notifies the callerFragment; subclasses supply refresh
 * toggling and the popup container.
 */
package com.belleria.galridor.view.fragment.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.galridor.callbacks.ActivityResultHandler
import app.galridor.callbacks.CallPvTask
import app.galridor.callbacks.CallerScriptThenNavigateUp
import app.galridor.callbacks.EnableZoomTask
import app.galridor.callbacks.HandleCallbackTask
import app.galridor.callbacks.HideCaptureDelayedTask
import app.galridor.callbacks.LoadStartUrlCoroutine
import app.galridor.callbacks.OpenWebPopupAction
import app.galridor.callbacks.PermissionResultHandler
import app.galridor.callbacks.PhoneInfoPermissionListener
import app.galridor.callbacks.PushBadgeScriptCoroutine
import app.galridor.callbacks.ReloadWebViewCoroutine
import app.galridor.callbacks.SendStatisticsTask
import app.galridor.callbacks.SnsLoginCallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.datamodel.ClearWebViewData
import com.belleria.galridor.library.bioauth.BioAuthManager
import com.belleria.galridor.library.client.LFWebChromeClient
import com.belleria.galridor.library.client.LFWebViewClient
import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.parseInt
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.MediaUtil
import com.belleria.galridor.library.eventbus.ClearArgsEvent
import com.belleria.galridor.library.eventbus.ForegroundEvent
import com.belleria.galridor.library.eventbus.LoginEvent
import com.belleria.galridor.library.eventbus.PushAlarmEvent
import com.belleria.galridor.library.eventbus.SessionStorageEvent
import com.belleria.galridor.library.eventbus.WebViewClearCacheEvent
import com.belleria.galridor.manager.AFCodeManager
import com.belleria.galridor.manager.KioskManager
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.SnsLoginManager
import com.belleria.galridor.manager.ToastManager
import com.belleria.galridor.view.activity.BaseActivity
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import com.belleria.galridor.view.fragment.container.WebViewPopupFragment
import com.belleria.galridor.view.part.BaseWebView
import com.belleria.galridor.view.part.JsAlertDialog
import com.belleria.permission.PermissionUtil
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.StoreReviewPopupLayoutBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.WishToastLayoutBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 * 단순히 WebView "만" 들고 있는 Fragment의 경우 이 클래스를 상속받아서 사용합니다.
 */
abstract class BaseWebViewFragment : BaseFragment(), LFWebViewClient.WebViewClientListener, LFWebChromeClient.WebChromeClientListener {

    var isSupportZoom = false
    /**
     * When true, onLFWebPageFinished runs openDescTab() after every finished page load, not only
     * the first one.
     */
    var isShouldScroll = false
    /**
     * Only one alert is kept at a time: onJsAlert dismisses and replaces any dialog still held
     * here.
     */
    var jsAlertDialog: JsAlertDialog? = null
    var webViewScrollListener: BaseWebView.WebViewScrollListener? = null
    var lfWebViewClient: LFWebViewClient? = null
    var lfWebChromeClient: LFWebChromeClient? = null
    /**
     * Setting the layout also looks up R.id.baseWebview inside it, but only while webView is null,
     * so a WebView that was already assigned is kept; setting null leaves webView untouched.
     */
    var webViewLayout: LinearLayout? = null
        set(value) {
            field = value
            if (value != null && webView == null) {
                webView = value.findViewById<BaseWebView>(R.id.baseWebview)
            }
        }
    /**
     * Decides how onDestroyView ends the WebView: destroyed when false, released to MainActivity
     * when true. It also gates loadReactUrl in load() and history clearing in requestReload.
     */
    var isReusableWebView = false
    /**
     * Read and reset in onDestroyView; when true, the caller's WebView is resumed and its history
     * restored as this reusable WebView closes.
     */
    var isNavigateUpByDeviceBack = false
    var isFromPlanning = false
    var webView: BaseWebView? = null
    /**
     * Falls back to webViewLayout when no explicit parent was assigned, so onDestroyView always
     * empties some container if either is set.
     */
    var parentOfWebView: ViewGroup? = null
        get() {
            return field ?: webViewLayout
        }

    /**
     * Name of a JavaScript function on the caller's page. When a reusable child closes,
     * onDestroyView calls it once with no arguments and then clears it.
     */
    var callbackFuncChildMultiWebViewClosed: String? = null
    /**
     * Pending result callback from the chrome client; openFileChooser answers any earlier one with
     * null before storing the new one, so the page is never left waiting twice.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Capture output kept as a "file:" path below API 29; photoUri and videoUri hold MediaStore
     * URIs on API 29 and later. createCaptureIntent sets them and openFileChooser resets all four.
     */
    private var photoPath: String? = null
    private var photoUri: Uri? = null
    private var videoPath: String? = null
    private var videoUri: Uri? = null
    /**
     * Copied from the chrome client's request in openFileChooser; they drive which capture
     * intents, MIME filters and chooser title launchFileChooser uses.
     */
    private var acceptVideo = false
    private var acceptImage = false
    /**
     * The fragment that opened this one. While this fragment is shown, its WebView is paused; on
     * close it is resumed and notified.
     */
    var callerFragment: BaseWebViewFragment? = null
    /**
     * Both flags select the intent shape in launchFileChooser; every call path shown sets both to
     * true before launching.
     */
    private var chooserRequired = false
    private var useGetContent = false
    /**
     * Filled by WebViewClearCacheEvent just before clearCache runs, and read by clearCache and
     * clearStorage.
     */
    var additionalJsWhenClearCache: String? = null
    var clearWebViewData: ClearWebViewData? = null
    /**
     * Taken from the WEB_URL argument and then rewritten through
     * GalriDorData.Web.getChangedDomainUrl in onFirstCreated.
     */
    var startUrl: String? = null
    /**
     * State passed to the page on reusable loads; defaults to "{}" when the WEB_STATE argument is
     * empty.
     */
    var webState: String? = null
    /**
     * Order form data from targetPageParameter; when set, loadUrl posts it with postUrl instead of
     * issuing a GET.
     */
    private var postData: String? = null
    /**
     * URL reported by the last load failure; errorLoadUrl reloads it once and then blanks it.
     */
    private var errorUrl: String? = null
    internal val TAG = "BaseWebViewFragment"
    /**
     * Both are captured from LFShared in loadUrl and reused by backPressProcess when it stores or
     * sends etag values for the page being left.
     */
    private var pageId: String = ""
    private var etag4Value: String = ""
    /**
     * Scheme-stripped URL of the latest page reported by onLFWebCalled; backPressProcess matches
     * it against the order and planning URLs.
     */
    var currentPage = ""

    init {
        EventBus()
    }

    /**
     * An inner class so its handlers reach this fragment; it is registered in onFirstCreated and
     * unregistered in onDestroy.
     */
    private val eventSubscriber = EventSubscriber()
    private val legacyStoragePermission = !DeviceUtil.isOverTiramisu()
    /**
     * From API 33 only CAMERA is requested; older versions also need external storage read and
     * write for the capture files.
     */
    private val cameraPermissions =
        if (DeviceUtil.isOverTiramisu()) {
            arrayOf(Manifest.permission.CAMERA)
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    /**
     * Empty from API 33, so no storage prompt is needed there.
     */
    val storagePermissions =
        if (DeviceUtil.isOverTiramisu()) {
            arrayOf()
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

    /**
     * Receives the page's calls through the bridge set in onFirstCreated. Most handlers return
     * early when the fragment is no longer alive, and answers go back as JavaScript.
     */
    private val bridgeListener =
        object : AndroidBridge.AndroidBridgeListener {
            override fun checkStoreReviewDate(
                retFunc: String?,
                numOfDay: String?
            ) {
                if (isAliveFragment(this@BaseWebViewFragment) == false) return

                // The stored value has three states: empty (never shown), "NoMoreShow" (set by
                // executeStoreReview), or a yyyyMMdd day. For example, with numOfDay null the
                // threshold is 60, so a stored day 59 days before today gives false and 60 days
                // gives true.
                val lastReviewDate = LFShared.getInstance()?.getString("KEY_LAST_REVIEW_DATE", "") ?: ""
                val today: String = CommUtil.getTodayDateString("yyyyMMdd")
                var showReview = true

                // 저장된 값이 없으면 최초 리뷰 로직. 무조건 호출하도록 한다.
                if (lastReviewDate.isNotExist()) {
                    showReview = true
                } else if (lastReviewDate == "NoMoreShow") {
                    // 리뷰를 한번이라도 작성하면 더 이상 호출하지 않는다.
                    showReview = false
                } else {
                    // 마지막 리뷰를 간주받은 날로부터 몇일이 지났는지 확인
                    val compareDate = parseInt(numOfDay, 60)
                    // 차이가 기준일 미만이면 false, 기준일 이상이면 호출한다.
                    showReview = CommUtil.getDateBetween(lastReviewDate, today, "yyyyMMdd") >= compareDate
                }

                // The page receives its own callback name with a literal true or false argument.
                val callbackFunction = "$retFunc($showReview)"

                // 리뷰를 노출하기로 한다면, 마지막으로 리뷰를 간주받은 날을 오늘 날짜로 바꾸어준다.
                if (showReview) {
                    // Today's date is saved only when the answer is true, so the numOfDay window
                    // restarts from the day the review was offered.
                    LFShared.getInstance()?.setString("KEY_LAST_REVIEW_DATE", today)
                }

                // Runs through lifecycleScope so the script is evaluated on the main dispatcher,
                // and it is dropped if the fragment's scope is already cancelled.
                lifecycleScope.launch {
                    this@BaseWebViewFragment.webView?.evaluateJavascript(callbackFunction, null)
                }
            }

            override fun closeWebView(retJs: String?) {
                // MainFragment never closes itself. The activity's scope is used so the script and
                // the navigation still run even if this fragment's scope ends mid-way.
                if (isAliveFragment(this@BaseWebViewFragment) && this@BaseWebViewFragment !is MainFragment) {
                    this@BaseWebViewFragment.mainActivity?.lifecycleScope?.launch {
                        CallerScriptThenNavigateUp(retJs)
                    }
                }
            }

            override fun disableRefresh() {
                disablePullAndRefresh()
            }

            override fun enableRefresh() {
                enablePullAndRefresh()
            }

            override fun executeBarcodeView(funcName: String?) {
                if (isAliveFragment(this@BaseWebViewFragment) == false) return

                // Only BaseWebViewContainerFragment subclasses can show the barcode view; other
                // fragments ignore the request.
                if (this@BaseWebViewFragment is BaseWebViewContainerFragment) {
                    this@BaseWebViewFragment.processBarcode(funcName)
                }
            }

            override fun executeBioAuth(retFunc: String?) {
                // Requires a resumed fragment because the prompt is shown over the activity; the
                // result goes through SnsLoginCallback with 1, whereas snsLogin uses 0.
                if (isAliveFragment(this@BaseWebViewFragment) && isFragmentResumed) {
                    BioAuthManager.runBioAuth(this@BaseWebViewFragment.mainActivity as AppCompatActivity, SnsLoginCallback(this@BaseWebViewFragment, retFunc ?: "", 1))
                }
            }

            override fun executeCustAlimView() {
                if (isAliveFragment(this@BaseWebViewFragment) == false) return

                this@BaseWebViewFragment.mainActivity?.lifecycleScope?.launch {
                    MainFragment.start(this@BaseWebViewFragment, bundleOf("WEB_URL" to GalriDorData.Web.Url.MY_SETTING_ALARM.url), true)
                }
            }

            override fun executeReviewPhoto(selectedUrl: String?) {
                if (isAliveFragment(this@BaseWebViewFragment) && selectedUrl != null) {
                    this@BaseWebViewFragment.mainActivity?.lifecycleScope?.launch {
                        // The single selected URL is passed as both selectedUrl and listUrls, so
                        // the photo page opens with a one-item list.
                        val url = GalriDorData.Web.Url.PRODUCT_DETAIL_REVIEW_PHOTO.url + "?selectedUrl=" + selectedUrl + "&listUrls=" + selectedUrl
                        MainFragment.start(this@BaseWebViewFragment, bundleOf("WEB_URL" to url), true)
                    }
                }
            }

            override fun executeSettingView() {
                if (isAliveFragment(this@BaseWebViewFragment) == false) return

                this@BaseWebViewFragment.mainActivity?.lifecycleScope?.launch {
                    MainFragment.start(this@BaseWebViewFragment, bundleOf("WEB_URL" to GalriDorData.Web.Url.MY_SETTING_MAIN.url), true)
                }
            }

            override fun executeStoreReview() {
                if (isAliveFragment(this@BaseWebViewFragment) == false) return

                CommUtil.sendToMarket(this@BaseWebViewFragment.requireContext())
                // After sending the user to the market, the stored value becomes "NoMoreShow", so
                // checkStoreReviewDate answers false from then on.
                LFShared.getInstance()?.setString("KEY_LAST_REVIEW_DATE", "NoMoreShow")
            }

            override fun getNotiCount(funcName: String?) {
                if (isAliveFragment(this@BaseWebViewFragment) == false) return

                this@BaseWebViewFragment.mainActivity?.lifecycleScope?.launch {
                    // An empty string is passed when the page gives no function name.
                    PushBadgeScriptCoroutine(this@BaseWebViewFragment, funcName ?: "").run()
                }
            }

            override fun loadOnMainWebView(url: String?) {
                url?.let {
                    MainFragment.start(this@BaseWebViewFragment, bundleOf("WEB_URL" to it), true)
                }
            }

            override fun onBackButton() {
                // A back request from the page follows the same route as the device back key.
                backPressProcess()
            }

            override fun onLoginPageAppSuccess() {
                isAliveFragment(this@BaseWebViewFragment)
            }

            override fun onRequestContactsInfo() {
                if (isAliveFragment(this@BaseWebViewFragment) == false) return

                // Code 1 tells PermissionResultHandler that this is the contacts request, while
                // code 0 is used for camera permission in openFileChooser. Without a needed
                // prompt, the picker opens at once.
                if (DeviceUtil.isOverM() && PermissionUtil.needPermissionPopup(requireContext(), arrayOf(Manifest.permission.READ_CONTACTS))) {
                    PermissionUtil.showPermission(
                        requireActivity(), arrayOf(Manifest.permission.READ_CONTACTS), PermissionResultHandler(1, this@BaseWebViewFragment)
                    )
                } else {
                    startContractsApp()
                }
            }

            override fun onRequestPhoneInfo(isSnackbar: Boolean) {
                if (isAliveFragment(this@BaseWebViewFragment) == false) return
                // Without a ready SIM the page gets no reply at all.
                if (DeviceUtil.isUSIMReady() == false) return

                // API 30 and later need READ_PHONE_NUMBERS, API 23–29 need READ_PHONE_STATE, and
                // older versions have no runtime prompt, so sendWebPhoneInfo is called with
                // granted true.
                if (DeviceUtil.isOverR()) {
                    if (PermissionUtil.needPermissionPopup(
                            requireContext(),
                            arrayOf(Manifest.permission.READ_PHONE_NUMBERS)
                        )
                    ) {
                        PermissionUtil.showPermission(requireActivity(), arrayOf(Manifest.permission.READ_PHONE_NUMBERS), PhoneInfoPermissionListener(this@BaseWebViewFragment, isSnackbar, 0))
                    } else {
                        sendWebPhoneInfo(true, isSnackbar)
                    }
                } else if (DeviceUtil.isOverM()) {
                    if (PermissionUtil.needPermissionPopup(
                            requireContext(),
                            arrayOf(Manifest.permission.READ_PHONE_STATE)
                        )
                    ) {
                        PermissionUtil.showPermission(
                            requireActivity(),
                            arrayOf(Manifest.permission.READ_PHONE_STATE),
                            PhoneInfoPermissionListener(this@BaseWebViewFragment, isSnackbar, 0)
                        )
                    } else {
                        sendWebPhoneInfo(true, isSnackbar)
                    }
                } else {
                    sendWebPhoneInfo(true, isSnackbar)
                }
            }

            override fun onRequestSMSPermission(isSnackbar: Boolean) {
                if (isAliveFragment(this@BaseWebViewFragment) == false) return

                // Reports success straight to the page; no permission is requested here.
                this@BaseWebViewFragment.lifecycleScope.launch {
                    this@BaseWebViewFragment.webView?.evaluateJavascript("window.onSMSPermissionSuccess()", null)
                }
            }

            override fun onSearchKeyword(searchKeyword: String?) {
                if (searchKeyword.isExist()) {
                    if (webView != null) {
                        KioskManager.requestKioskSetting(
                            requireContext(),
                            webView!!,
                            searchKeyword!!
                        )
                    }
                }
            }

            override fun onWebViewScroll(webViewScroll: String?) {
                this@BaseWebViewFragment.webView?.webViewScroll = webViewScroll
            }

            override fun paymentKiosk(
                amount: String?,
                filler: String?,
                instalment: String?,
                additionalTax: String?,
                returnUrl: String?
            ) {
                // All four payment values must be non-empty, otherwise nothing is launched. The
                // return URL is stored on KioskManager before the intent starts, and the result is
                // delivered to ActivityResultHandler with code 1.
                if (!amount.isNotExist() && !filler.isNotExist() && !instalment.isNotExist() && !additionalTax.isNotExist()) {
                    val sendData = KioskManager.getSendData(amount!!, instalment!!, filler!!, additionalTax!!)
                    val intent = Intent()
                    intent.action = "NICEVCAT"
                    intent.putExtra("NVCATSENDDATA", sendData)
                    intent.type = "text/plain"
                    KioskManager.setReturnUrl = returnUrl
                    nicePayLauncher.launch(intent)
                }
            }

            override fun requestReload(urlString: String?) {
                this@BaseWebViewFragment.requestReload(urlString)
            }

            override fun showStoreReviewPopup() {
                this@BaseWebViewFragment.showStoreReviewPopup()
            }

            override fun showWishToastPopup(isAddWish: Boolean) {
                this@BaseWebViewFragment.showWishToastPopup(isAddWish)
            }

            override fun snsLogin(type: String?, callbackFunc: String?) {
                // Only types "N" and "K" with a callback name are accepted; any other combination
                // ends at the toast.
                if (isAliveFragment(this@BaseWebViewFragment) && !type.isNotExist() && !callbackFunc.isNotExist() && (type == "N" || type == "K")) {
                    SnsLoginManager.login(requireContext(), type, SnsLoginCallback(this@BaseWebViewFragment, callbackFunc!!, 0))
                    return
                }
                ToastManager.show(requireContext(), "잘못된 시도입니다.")
            }

            // These bridge calls are accepted but do nothing in this class.
            override fun applinkToBrand() {
            }

            override fun executeImageZoomView(selectedUrl: String?, listUrls: String?) {
            }

            override fun executeVodPlayer(vodId: String?) {
            }

            override fun needToCallString(callBack: String?) {
            }

            override fun removeRecentProduct(isAll: Boolean, productId: String?) {
            }

            override fun removeWishProduct(isAll: Boolean, productId: String?) {
            }

            override fun setShowBottomMenu(isShow: Boolean) {
            }
        }

    /**
     * Launchers are registered at construction because registerForActivityResult must be called
     * before the fragment is created. File results go to ActivityResultHandler with code 0.
     */
    private val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    private val nicePayLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    /**
     * Reads the name and number columns of the picked phone row and passes them to
     * window.lfApp.getContactsInfo as one JSON object. A cancelled pick or an empty cursor sends
     * nothing.
     */
    private val contactsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->
                    requireContext().contentResolver.query(
                        uri,
                        arrayOf(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                        ),
                        null, null, null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val contact = JSONObject()
                            // Null columns become empty strings, so the page always receives both
                            // keys.
                            contact.put("name", cursor.getString(0) ?: "")
                            contact.put("phoneNumber", cursor.getString(1) ?: "")
                            webView?.evaluateJavascript("window.lfApp.getContactsInfo($contact)", null)
                        }
                    }
                }
            }
        }

    /**
     * Turns the chooser result into one URI for fileChooserCallback. An empty dataString means the
     * camera was used, and the result comes from the stored capture URI or path. Otherwise the
     * picked item is sorted into image or video: images are re-oriented into a compressed temp
     * copy, and videos are copied on API 33 and later. Picked results also delete the unused
     * capture files.
     */
    @Throws(IOException::class)
    internal fun getResultUri(data: Intent?): Uri? {
        var resultUri: Uri? = null
        if (data?.dataString.isNotExist()) {
            // 촬영으로 생성된 파일을 사용한다.
            if (DeviceUtil.isOverQ()) {
                // On API 29 and later, a photo that decodes is returned as a new compressed temp
                // bitmap; otherwise the result falls through to videoUri, which may be null.
                if (photoUri != null) {
                    val bitmap = MediaUtil.setOrientation(requireActivity(), photoUri)
                    if (bitmap != null) {
                        return MediaUtil.saveCompressingTempBitmap(mainActivity, bitmap)
                    }
                }
                resultUri = videoUri
            } else if (photoPath.isExist()) {
                resultUri = Uri.parse(photoPath)
                val path = if (photoPath!!.startsWith("file:/")) {
                    photoPath!!.replaceFirst("file:/", "")
                } else {
                    photoPath!!
                }
                val bitmap = MediaUtil.setOrientation(requireActivity(), Uri.parse("file:///$path"))
                if (bitmap != null) {
                    // The capture file is overwritten in place with the re-oriented bitmap at
                    // quality 80, and the result stays the original photoPath URI.
                    MediaUtil.saveBitmapToFile(path, bitmap, 80)
                } else if (videoPath.isExist()) {
                    resultUri = Uri.parse(videoPath)
                }
            } else if (videoPath.isExist()) {
                resultUri = Uri.parse(videoPath)
            }
        } else {
            // The type comes from the content resolver when it reports a MIME type. Without one,
            // or on any exception, the request's acceptVideo flag decides.
            var isVideo = try {
                if (data?.data != null) {
                    val mimeType = requireContext().contentResolver.getType(data.data!!)
                    LogUtil.d("FileChooser", "mimeType : $mimeType")
                    if (mimeType.isExist()) {
                        mimeType != null && mimeType.startsWith("video", true)
                    } else {
                        acceptVideo
                    }
                } else {
                    acceptVideo
                }
            } catch (e: Exception) {
                e.printStackTrace()
                acceptVideo
            }
            if (!isVideo) {
                // A second, name-based check: a URI string containing "video" or ".MP4" in any
                // case also counts as video.
                isVideo = data?.data?.toString()?.contains("video", true) == true ||
                    data?.data?.toString()?.contains(".mp4", true) == true
            }

            val dataString = data?.dataString
            if (!isVideo) {
                // A picked image that cannot be decoded leaves the result null.
                val bitmap = MediaUtil.setOrientation(requireActivity(), Uri.parse(dataString))
                if (bitmap != null) {
                    resultUri = MediaUtil.saveCompressingTempBitmap(mainActivity, bitmap)
                }
            } else if (DeviceUtil.isOverTiramisu()) {
                LogUtil.d("FileChooser", "origin : ${data?.data}")
                val copiedUri = MediaUtil.copyVideoFileFromUri(mainActivity, data?.data)
                LogUtil.d("FileChooser", "result : $copiedUri")
                val originUri = data?.data
                // If copying fails, the original picked URI is returned; if both are null, the
                // result is null.
                resultUri = if (originUri != null && copiedUri == null) originUri else copiedUri
            } else if (data != null) {
                resultUri = data.data
            }
            // The user picked an existing item, so any capture output prepared for this request is
            // removed.
            deleteTempMediaFiles()
        }
        return resultUri
    }

    /**
     * Records the history length before navigating so startHistoryCount marks where this load
     * began.
     */
    internal fun load(url: String?, state: String?) {
        webView?.let {
            val list = it.copyBackForwardList()
            it.startHistoryCount = list?.size ?: 0
        }
        // Three routes: a reusable WebView already on a to-be URL routes in-page through
        // loadReactUrl with state; any other loaded page is sent there with location.replace, so
        // no new history entry is pushed; an empty WebView goes through loadUrl with etag
        // handling.
        if (CommUtil.checkIfToBeUrl(webView?.url) && isReusableWebView) {
            CommUtil.loadReactUrl(webView, url, state)
        } else if (webView?.url.isExist()) {
            // JSONObject.quote escapes the URL into a valid JavaScript string literal.
            webView?.evaluateJavascript("window.location.replace(${JSONObject.quote(url)})", null)
        } else {
            loadUrl(url)
        }
    }

    /**
     * Operator values are read on the calling thread and posted to the page as JSON on the
     * lifecycle scope. When permission was denied and isSnackbar is true, a snackbar offers the
     * app settings screen. Any exception, such as a refused line1Number read, is caught and
     * printed.
     */
    fun sendWebPhoneInfo(isGranted: Boolean, isSnackbar: Boolean) {
        if (isAliveFragment(this@BaseWebViewFragment)) {
            try {
                if (isGranted) {
                    val telephonyManager =
                        requireActivity().getSystemService(
                            Context.TELEPHONY_SERVICE
                        ) as TelephonyManager
                    // Each value falls back to an empty string, so the page always receives all
                    // four keys.
                    val carrierName = telephonyManager.networkOperatorName ?: ""
                    val networkOperator = telephonyManager.networkOperator ?: ""
                    val phoneNumber = telephonyManager.line1Number ?: ""
                    val simOperatorName = telephonyManager.simOperatorName ?: ""

                    lifecycleScope.launch {
                        val phoneInfo = JSONObject()
                        phoneInfo.put("carrierName", carrierName)
                        phoneInfo.put("simOperatorName", simOperatorName)
                        phoneInfo.put("networkOperator", networkOperator)
                        phoneInfo.put("phoneNumber", phoneNumber)
                        webView?.evaluateJavascript("window.lfApp.getPhoneInfo($phoneInfo)", null)
                    }
                } else if (isSnackbar) {
                    webViewLayout?.let { layout ->
                        Snackbar
                            .make(layout, resources.getString(R.string.need_permission_sim_info), Snackbar.LENGTH_LONG)
                            .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white_color))
                            .setAction(resources.getString(R.string.goto_setting)) {
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", requireContext().packageName, null)
                                    )
                                )
                            }
                            .show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showContactsPermissionDialogPopup() {
        // A non-cancelable dialog whose positive button opens this app's system settings page; it
        // is shown only while the fragment is alive.
        val builder = AlertDialog.Builder(requireContext(), R.style.Theme_Galridor_Dialog_Alert)
            .setTitle(R.string.permission_popup_title)
            .setMessage(R.string.permission_popup_message_contacts)
            .setPositiveButton(R.string.permission_popup_setting) { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                )
            }
            .setNegativeButton(R.string.permission_popup_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
        if (isAliveFragment(this@BaseWebViewFragment)) {
            builder.show()
        }
    }

    private fun showStoreReviewPopup() {
        try {
            // Store Review Popup은 2회 이상 뿌려지지 않도록 한다.
            val showCount = LFShared.getInstance()?.getProperties("KEY_STORE_REVIEW_SHOW_COUNT", 0) ?: 0

            if (showCount < 2) {
                val versionName = AppUtil.applicationVersionName
                val currentVer = LFShared.getInstance()?.getProperties("KEY_STORE_REVIEW_VER", "") ?: ""

                // 버전이 같지 않으면서 5회의 배수일 때만 리뷰팝업을 출력한다.
                var count = LFShared.getInstance()?.getProperties("KEY_STORE_REVIEW_COUNT", 0) ?: 0

                if (versionName != currentVer && count % 5 == 0) {
                    val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val binding: StoreReviewPopupLayoutBinding = DataBindingUtil.inflate(
                        inflater,
                        R.layout.store_review_popup_layout,
                        null, false
                    )

                    val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                    dialog.setContentView(binding.root)
                    dialog.setCancelable(false)

                    binding.storeReviewPopupOk.setOnClickListener {
                        dialog.dismiss()
                        CommUtil.sendToMarket(requireContext())
                    }
                    binding.storeReviewPopupCencel.setOnClickListener {
                        dialog.dismiss()
                    }

                    // The version and counters are saved only when the dialog was actually shown.
                    if (isAliveFragment(this@BaseWebViewFragment)) {
                        dialog.show()

                        LFShared.getInstance()?.setProperties("KEY_STORE_REVIEW_VER", versionName)
                        LFShared.getInstance()?.setProperties("KEY_STORE_REVIEW_COUNT", count + 1)
                        LFShared.getInstance()?.setProperties("KEY_STORE_REVIEW_SHOW_COUNT", ++count)
                    }
                } else {
                    // 5회의 배수가 아니면 버전이 같든 다르든 count 만 1씩 올려준다.
                    LFShared.getInstance()?.setProperties("KEY_STORE_REVIEW_COUNT", ++count)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 찜 추가/해제 토스트 팝업
    private fun showWishToastPopup(isAddWish: Boolean) {
        if (isAliveFragment(this@BaseWebViewFragment) == false) return

        val binding = WishToastLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        binding.isLike = isAddWish
        binding.executePendingBindings()

        // Any earlier toast is closed first, so only one is visible at a time.
        wishToastDialog?.dismiss()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        wishToastDialog = dialog

        // Closes after 2000 ms. The field is cleared only if it still points to this dialog, so a
        // newer toast opened in between is not forgotten.
        lifecycleScope.launch {
            delay(2000)
            dialog.dismiss()
            if (wishToastDialog == dialog) wishToastDialog = null
        }
    }

    fun startContractsApp() {
        val intent = Intent(Intent.ACTION_PICK)
        // Picking from the phone content URI returns a phone row, which is what contactsLauncher
        // queries for DISPLAY_NAME and NUMBER.
        intent.data = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        contactsLauncher.launch(intent)
    }

    /**
     * Stores etag values for the next page load, with etag2 and etag3 reset to "0"; loadUrl reads
     * the same keys back, so key names must stay identical in both places.
     */
    private fun saveEtagInfo(pageId: String, etag1Value: String, etag4Value: String) {
        LFShared.getInstance()?.setProperties("key_etag_page_id", pageId)
        LFShared.getInstance()?.setProperties("key_etag1_value", etag1Value)
        LFShared.getInstance()?.setProperties("key_etag2_value", "0")
        LFShared.getInstance()?.setProperties("key_etag3_value", "0")
        LFShared.getInstance()?.setProperties("key_etae4_value", etag4Value)
    }

    /**
     * Handles back from the device or the page. It first stores the current pageId, then chooses
     * in order: stay on the order-success page; close a planning page after sending its etag; jump
     * to order management from cancel, exchange or return pages; otherwise go back in history, let
     * MainFragment handle its root, or close the fragment.
     */
    fun backPressProcess() {
        if (isAliveFragment(this@BaseWebViewFragment) == false) return

        val menuName = LFShared.getInstance()?.getProperties(" key_menu_name", "") ?: ""
        LFShared.getInstance()?.setProperties("key_etag_page_id", pageId)

        // The menu name stored in LFShared can override the page id: "order" gives "034" and
        // "payment" gives "035".
        var newPageId = pageId

        if (menuName == "order") {
            newPageId = "034" //주문조회시 적용되는 pageID
        } else if (menuName == "payment") {
            newPageId = "035" //마이결제시 적용되는 pageID
        }

        if (CommUtil.stripSchemeContains(GalriDorData.Web.Url.ORDER_SUCCESS.url, currentPage)) {
            // On the order-success page, back does nothing.
            return
        } else if (GalriDorData.Web.isPlanningUrl(currentPage)) {
            LFShared.getInstance()?.setProperties("key_etag2_value", "0")
            LFShared.getInstance()?.setProperties("key_etag3_value", "0")
            LFShared.getInstance()?.setBoolean("key_webview_close_event", true)

            // ETAG SEND
            sendPageEtag(newPageId)

            navigateUp()
            return
        } else if (
        // 주문취소 / 교환/반품회수/접수 url
            CommUtil.stripSchemeContains(GalriDorData.Web.Url.ORDER_CANCEL_EXECUTE.getUrl(" "), currentPage) || CommUtil.stripSchemeContains(GalriDorData.Web.Url.ORDER_EXCHANGE_COMPLETE.getUrl(" "), currentPage) ||
            CommUtil.stripSchemeContains(GalriDorData.Web.Url.ORDER_EXCHANGE_CANCEL.getUrl(" "), currentPage) || CommUtil.stripSchemeContains(GalriDorData.Web.Url.ORDER_RETURN_COMPLETE.getUrl(" "), currentPage) ||
            CommUtil.stripSchemeContains(GalriDorData.Web.Url.ORDER_RETURN_CANCEL.getUrl(" "), currentPage)
        ) {
            WebViewFragment.start(this@BaseWebViewFragment, GalriDorData.Web.Url.ORDER_MANAGEMENT_MAIN.url)
            return
        } else {
            // History back keeps the fragment open. Only page id "035" sends its etag at once; any
            // other id saves it for the next load with the close-event flag false.
            if (webView != null && webView!!.canGoBack()) {
                webView!!.goBack()

                // For example, a page id of "050" gives "050_A002_E115".
                val etag1Value = "${newPageId}_A002_E115"

                // ETAG SEND
                if (newPageId == "035") {
                    LFShared.getInstance()?.setBoolean("key_webview_close_event", true)

                    sendPageEtag(newPageId)
                } else {
                    LFShared.getInstance()?.setBoolean("key_webview_close_event", false)

                    saveEtagInfo(newPageId, etag1Value, etag4Value)
                }
            } else if (this@BaseWebViewFragment is MainFragment) {
                onBackPressed?.invoke()
            } else {
                // An empty page id gives "000_A002_E003", and any other id gives "<id>_A002_A115";
                // the menu name "쇼핑백" overrides both with a fixed value.
                var etag1ValueFinal = if (newPageId.isExist() == false) "000_A002_E003" else "${newPageId}_A002_A115"
                if (menuName == "쇼핑백") {
                    etag1ValueFinal = "032_A002_E115"
                }

                // ETAG SEND
                when (newPageId) {
                    "009", "015", "040", "078" -> {
                        LFShared.getInstance()?.setBoolean("key_webview_close_event", true)
                        sendPageEtag(newPageId)
                    }

                    else -> {
                        LFShared.getInstance()?.setBoolean("key_webview_close_event", false)
                        saveEtagInfo(newPageId, etag1ValueFinal, etag4Value)
                    }
                }
                navigateUp()
            }
        }
    }

    /**
     * clearCache(true) also drops the disk cache, and only when browserCache is set. Storage
     * clearing always follows.
     */
    open fun clearCache() {
        if (clearWebViewData?.browserCache == true) {
            Log.e(TAG, "clear WebView Cache")
            webView?.clearCache(true)
        }

        clearStorage()
    }

    open fun clearStorage() {
        // localStorage is cleared only from MainFragment, and only when a whitelist exists;
        // sessionStorage below applies to every fragment.
        if (this is MainFragment) {
            if (this@BaseWebViewFragment.clearWebViewData?.localstorageWhiteList != null) {
                Log.e(TAG, "clear LocalStorage")
                val localStorageClearCleanup = StringBuilder("var keepLocal = {};")
                clearWebViewData?.localstorageWhiteList?.let {
                    for (k in it.indices) {
                        val item = it[k]
                        if (item.isExist()) {
                            // Whitelisted keys are copied into a JavaScript object, storage is
                            // cleared, and then the copies are written back. With a whitelist of
                            // ["token"], only "token" survives the clear.
                            val storeItemJS = "if(!!localStorage.getItem('$item')) { keepLocal['$item'] = localStorage.getItem('$item'); }"
                            localStorageClearCleanup.append(storeItemJS)
                        }
                    }
                }

                localStorageClearCleanup.append("localStorage.clear();for (k in keepLocal) { localStorage.setItem(k, keepLocal[k]); }")
                webView?.evaluateJavascript(localStorageClearCleanup.toString(), null)
            }
        }

        // Same keep, clear and restore pattern as localStorage, using the session whitelist.
        if (clearWebViewData?.sessionstorageWhiteList != null) {
            Log.e(TAG, "clear SessionStorage")
            val sessionClearCleanup = StringBuilder("var keepSession = {};")

            clearWebViewData?.sessionstorageWhiteList?.let {
                for (k in it.indices) {
                    val item = it[k]
                    if (item.isExist()) {
                        val storeItemJS = "if(!!sessionStorage.getItem('$item')) { keepSession['$item'] = sessionStorage.getItem('$item'); }"
                        sessionClearCleanup.append(storeItemJS)
                    }
                }
            }

            sessionClearCleanup.append("sessionStorage.clear();for (k in keepSession) { sessionStorage.setItem(k, keepSession[k]); }")
            webView?.evaluateJavascript(sessionClearCleanup.toString(), null)
        }

        if (additionalJsWhenClearCache.isExist()) {
            webView?.evaluateJavascript(additionalJsWhenClearCache!!, null)
        }

        // Cookies are flushed and the WebView reload is started in separate coroutines, so the
        // reload does not wait for the flush.
        lifecycleScope.launch {
            CookieUtil.flushCurrentCookie()
        }
        lifecycleScope.launch { ReloadWebViewCoroutine(this@BaseWebViewFragment).run() }
    }

    fun errorLoadUrl() {
        // Goes through loadUrl, so etag parameters are applied again. The URL is then blanked, and
        // a second call does nothing because loadUrl ignores empty input.
        loadUrl(errorUrl)
        errorUrl = ""
    }

    /**
     * Removes capture outputs: MediaStore URIs on API 29 and later, and parsed "file:" paths
     * below. Failures are only printed.
     */
    internal fun deleteTempMediaFiles() {
        try {
            if (DeviceUtil.isOverQ()) {
                if (photoUri != null) {
                    MediaUtil.deleteUri(requireContext(), photoUri!!)
                }
                if (videoUri != null) {
                    MediaUtil.deleteUri(requireContext(), videoUri!!)
                }
            } else {
                if (photoPath.isExist()) {
                    MediaUtil.deleteUri(requireContext(), Uri.parse(photoPath))
                }
                if (videoPath.isExist()) {
                    MediaUtil.deleteUri(requireContext(), Uri.parse(videoPath))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a photo or video capture intent with an output location. It returns null when that
     * location cannot be created, which launchFileChooser treats as no capture option. When no
     * camera app resolves, the intent is returned without an output location.
     */
    fun createCaptureIntent(isVideo: Boolean): Intent? {
        val action =
            if (isVideo) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE
        val intent = Intent(action)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            if (DeviceUtil.isOverQ()) {
                // API 29 and later write through a MediaStore URI, while older versions use a file
                // that is remembered as a "file:" path for getResultUri and deleteTempMediaFiles.
                var uri: Uri? = null
                try {
                    uri = MediaUtil.createMediaUri(mainActivity, isVideo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (uri != null) {
                    if (isVideo) {
                        videoUri = uri
                    } else {
                        photoUri = uri
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                } else {
                    return null
                }
            } else {
                var file: File? = null
                try {
                    file = MediaUtil.createMediaFile(mainActivity, null, isVideo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (file != null) {
                    if (isVideo) {
                        videoPath = "file:" + file.absolutePath
                    } else {
                        photoPath = "file:" + file.absolutePath
                    }

                    if (isVideo == false) {
                        // Only photo capture carries the path as an extra; video capture does not.
                        intent.putExtra("PhotoPath", photoPath)
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
                } else {
                    return null
                }
            }
        }
        return intent
    }

    // 권한 허용 후 촬영/선택 화면 열기
    fun openFileChooser() {
        // Called once permission has been granted; it uses the same flags as the direct path in
        // the chrome-client override.
        chooserRequired = true
        useGetContent = true
        launchFileChooser()
    }

    private fun launchFileChooser() {
        var photoIntent: Intent? = null
        var videoIntent: Intent? = null
        var optionIntent: Array<Parcelable>? = null

        if (chooserRequired) {
            if (acceptImage) {
                photoIntent = createCaptureIntent(false)
            }
            if (acceptVideo) {
                videoIntent = createCaptureIntent(true)
            }
            optionIntent = if (photoIntent != null && videoIntent != null) {
                arrayOf<Parcelable>(photoIntent, videoIntent)
            } else if (photoIntent != null) {
                arrayOf<Parcelable>(photoIntent)
            } else if (videoIntent != null) {
                arrayOf<Parcelable>(videoIntent)
            } else {
                arrayOf<Parcelable>()
            }
        }

        var pickerIntent: Intent? = null
        if (DeviceUtil.isOverTiramisu()) {
            var mimeTypes: String? = "*/*"
            if (acceptImage && acceptVideo) {
                mimeTypes = null
            } else if (acceptImage) {
                mimeTypes = "image/*"
            } else if (acceptVideo) {
                mimeTypes = "video/*"
            }

            pickerIntent = Intent("android.provider.action.PICK_IMAGES")
            pickerIntent.type = mimeTypes
            pickerIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        } else if (useGetContent) {
            pickerIntent = Intent(Intent.ACTION_GET_CONTENT)
            // filter to only show openable items.
            pickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
            pickerIntent.type = "*/*"
            val mimetypes = if (acceptImage && acceptVideo) {
                arrayOf("image/*", "video/*")
            } else if (acceptImage) {
                arrayOf("image/*")
            } else if (acceptVideo) {
                arrayOf("video/*")
            } else {
                arrayOf()
            }
            pickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
        }

        // The title covers both types when images and videos are accepted, and videos only when
        // just video is accepted; photo is the default.
        var chooserTitle: String = resources.getString(R.string.choose_photo)
        if (acceptVideo) {
            chooserTitle = if (acceptImage) {
                resources.getString(R.string.choose_all)
            } else {
                resources.getString(R.string.choose_video)
            }
        }

        // Without chooserRequired, the picker alone is launched. With chooserRequired but not
        // useGetContent, the capture intents are launched directly, wrapped in a chooser only when
        // both types are accepted.
        val chooserIntent: Intent? =
            if (chooserRequired && useGetContent) {
                Intent(Intent.ACTION_CHOOSER).also {
                    it.putExtra(Intent.EXTRA_TITLE, chooserTitle)
                    it.putExtra(Intent.EXTRA_INTENT, pickerIntent)
                    it.putExtra(Intent.EXTRA_INITIAL_INTENTS, optionIntent)
                }
            } else if (chooserRequired) {
                if (acceptImage && acceptVideo) {
                    Intent(Intent.ACTION_CHOOSER).also {
                        it.putExtra(Intent.EXTRA_TITLE, chooserTitle)
                        it.putExtra(Intent.EXTRA_INTENT, photoIntent)
                        it.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable?>(videoIntent))
                    }
                } else if (acceptVideo) {
                    videoIntent
                } else {
                    photoIntent
                }
            } else {
                pickerIntent
            }

        fileChooserLauncher.launch(chooserIntent)
    }

    /**
     * Stores the page id and sends etag1 "<id>_A002_E115" with etag2–etag4 as "0" on the IO scope.
     * The map is copied before the task receives it.
     */
    private fun sendPageEtag(pageId: String) {
        val parameters: MutableMap<String, String> = HashMap()
        LFShared.getInstance()?.setProperties("key_etag_page_id", pageId)
        parameters["etag1"] = "${pageId}_A002_E115"
        parameters["etag2"] = "0"
        parameters["etag3"] = "0"
        parameters["etag4"] = "0"
        this.ioScope.launch(block = SendStatisticsTask(HashMap(parameters)))
    }

    fun loadUrl() {
        // Loading the start URL is left to LoadStartUrlCoroutine, launched on this fragment's
        // lifecycle scope.
        lifecycleScope.launch {
            LoadStartUrlCoroutine(this@BaseWebViewFragment).run()
        }
    }

    fun loadUrlFromOutside(orgUrl: String?, webState: String? = "{}") {
        // Always routes through loadReactUrl, unlike load(), which checks the current URL first;
        // the state defaults to "{}".
        CommUtil.loadReactUrl(webView, orgUrl, webState)
    }

    // 팝업으로 웹 페이지 오픈 (헤더가 있으면 툴바 있는 팝업)
    suspend fun openPopupWebView(url: String?, showHeader: Boolean) {
        // With a header the page opens in WebViewPopupFragment; without one it goes through
        // OpenWebPopupAction.
        if (showHeader) {
            WebViewPopupFragment.start(this, bundleOf("WEB_URL" to url))
        } else {
            OpenWebPopupAction(url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscriber is unregistered here, not in onDestroyView, so events can reach the
        // fragment until it is destroyed; the launchers are released at the same point.
        EventBus.getDefault().unregister(eventSubscriber)

        fileChooserLauncher.unregister()
        nicePayLauncher.unregister()
        contactsLauncher.unregister()
    }

    override fun onDestroyView() {
        // The WebView is detached from its container first, in both branches, so a reusable
        // WebView can be re-attached elsewhere.
        parentOfWebView?.let {
            (it as ViewGroup).removeAllViews()
        }

        if (isReusableWebView == false) {
            webView?.stopLoading()
            webView?.removeAllViews()
            try {
                webView?.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            LogUtil.d("MultiWebView", "isNavigateUpByDeviceBack : $isNavigateUpByDeviceBack")
            // When the user left with device back, the caller's WebView resumes and its history is
            // restored.
            if (isNavigateUpByDeviceBack) {
                callerFragment?.let {
                    it.lifecycleScope.launch {
                        it.webView?.onResume()
                    }
                    it.lifecycleScope.launch { it.restoreHistoryBack(true) }
                }
            }

            callerFragment?.let {
                LogUtil.d("MultiWebView", "callRetFuncChildMultiWebViewClosed")
                // The caller's close callback runs once, and only while the caller is alive; it is
                // cleared right after so a later close does not repeat it.
                if (it.callbackFuncChildMultiWebViewClosed != null && isAliveFragment(it)) {
                    LogUtil.d("MultiWebView", "callRetFuncChildMultiWebViewClosed : ${it.callbackFuncChildMultiWebViewClosed}()")
                    it.webView?.evaluateJavascript("${it.callbackFuncChildMultiWebViewClosed}()", null)
                    it.callbackFuncChildMultiWebViewClosed = null
                }
                it.lifecycleScope.launch(block = CallPvTask(this))
                it.lifecycleScope.launch(block = HandleCallbackTask(it))
            }

            isNavigateUpByDeviceBack = false
            // The flag is reset before the WebView goes back to MainActivity for reuse.
            MainActivity.instance?.releaseReusableWebView(webView, parentOfWebView)
        }

        // References are dropped before super.onDestroyView so the detached or destroyed WebView
        // is not reached again through this fragment.
        webViewLayout = null
        webView = null
        parentOfWebView = null
        super.onDestroyView()
    }

    /**
     * Clients, the bridge and the scroll forwarder are attached before any loading, so the first
     * page already reports to this fragment. The args then set startUrl, webState and postData,
     * and the page loads immediately unless isWebViewLazyLoading is true.
     */
    override fun onFirstCreated() {
        if (webView != null) {
            webView!!.requestFocus()
            webView!!.isSaveEnabled = true
            GalriDorApplication.lifecycleScope.launch {
                // The progress view is shown through the application scope rather than this
                // fragment's.
                showProgress()
            }
            webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webView!!.isFocusableInTouchMode = true
            webView!!.isWebViewSetFinished = true
            webView!!.webViewScrollListener = WebViewScrollForwarder(this)

            webView!!.setBridge(this, bridgeListener)
            lfWebViewClient = LFWebViewClient(this)
            lfWebViewClient!!.webViewClientListener = this
            webView!!.setWebViewClient(lfWebViewClient!!)
            lfWebChromeClient = LFWebChromeClient(requireActivity() as BaseActivity, this)
            webView!!.setWebChromeClient(lfWebChromeClient)
        }

        EventBus.getDefault().register(eventSubscriber)
        args?.let {
            val webUrl = it.getString("WEB_URL")
            if (webUrl.isExist()) {
                startUrl = webUrl
            }
            val state = it.getString("WEB_STATE")
            webState = if (state.isExist()) state else "{}"

            // Order post data is taken only when present and non-empty, and it switches loadUrl to
            // a POST.
            if (targetPageParameter != null) {
                val orderPostData = targetPageParameter!!["ORDER_POST_DATA"] as String?
                if (orderPostData.isExist()) {
                    postData = orderPostData
                }
            }

            if (it.getBoolean("NEED_INIT_POPUP", false)) {
                // The initial popup is placed in the container supplied by the subclass.
                showInitPopup(getPopupViewGroup())
            }
        }

        startUrl?.let {
            startUrl = GalriDorData.Web.getChangedDomainUrl(it)
        }

        if (this@BaseWebViewFragment is WebViewFragment && isReusableWebView == false) {
            // A non-reusable WebViewFragment hides the refresh view.
            multiStateView?.findViewById<View>(R.id.refresh).gone()
        }

        if (isWebViewLazyLoading == false) {
            if (this@BaseWebViewFragment.isReusableWebView) LogUtil.d("MultiWebView", "WebView Opened.")

            loadUrl()
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Focus is requested after the current frame through the lifecycle scope.
        this@BaseWebViewFragment.lifecycleScope.launch {
            webView?.requestFocus()
        }

        // While this fragment is on top, the caller's WebView is paused and its capture view
        // hidden by a delayed task.
        callerFragment?.let {
            it.lifecycleScope.launch {
                it.webView?.onPause()
            }
            it.lifecycleScope.launch(block = HideCaptureDelayedTask(this))
        }
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsResult?,
        isConfirm: Boolean
    ) {
        // The previous alert is dismissed first, so only one dialog is ever bound to a pending
        // JsResult.
        if (isAliveFragment(this@BaseWebViewFragment)) {
            jsAlertDialog?.dismiss()
            jsAlertDialog = null
            jsAlertDialog = JsAlertDialog(requireActivity(), message, defaultValue, result, isConfirm, false)
            jsAlertDialog!!.create()
            jsAlertDialog!!.show()
        }
    }

    override fun onLFWebCalled(url: String?) {
        if (isAliveFragment(this@BaseWebViewFragment) == false) return

        // Repeated calls for the same scheme-stripped URL leave currentPage unchanged.
        val tempUrl: String = CommUtil.stripScheme(url)
        if (tempUrl == currentPage) return

        currentPage = tempUrl
    }

    override fun onLFWebLoadFailed(urlKey: String?, errorCode: Int, errorDescription: String) {
        if (isAliveFragment(this@BaseWebViewFragment) == false) return

        // The failed URL is kept for errorLoadUrl before the error view is shown.
        errorUrl = urlKey
        showErrorView(errorDescription)
    }

    override fun onLFWebPageFinished(view: WebView?, url: String?) {
        if (isShouldScroll) {
            webView?.loadUrl("javascript:openDescTab()")
        }
        // The progress view is hidden on every page finish, independently of onProgressChanged.
        GalriDorApplication.lifecycleScope.launch {
            hideProgress()
        }

        // Applies only to an order start URL with post data containing sendGiftOrder=Y. A finished
        // URL ending in "#NPMT" steps back one history entry when that is possible.
        if (startUrl.isExist() && postData.isExist() && startUrl!!.contains(GalriDorData.Web.Url.ORDER_MAIN.url)) {
            if (postData!!.contains("sendGiftOrder=Y") && url != null && url.endsWith("#NPMT")) {
                if (webView != null && webView!!.canGoBack()) {
                    webView?.goBack()
                }
            }
        }
    }

    override fun onPause() {
        // Cookies are flushed before pausing so they are written even if the process stops
        // afterwards.
        CookieUtil.flushCurrentCookie()
        super.onPause()
        webView?.onPause()
    }

    /**
     * To-be URLs show progress at 0–20 only when it is not already shown, and hide it from 21.
     * Other URLs show it at 0–79 and hide it from 80. For example, a non-to-be page at 50 shows
     * it, and at 85 hides it.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        val isToBeUrl = CommUtil.checkIfToBeUrl(view?.url)
        if (!isShowingProgress && isToBeUrl && newProgress >= 0 && newProgress < 21 ||
            !isToBeUrl && newProgress >= 0 && newProgress < 80
        ) {
            showProgress()
        }
        if (isShowingProgress) {
            if (isToBeUrl) {
                if (newProgress >= 21) {
                    hideProgress()
                }
            } else if (newProgress >= 80) {
                hideProgress()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        webView?.scrollBy(1, 1)
    }

    override fun openFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        isImageType: Boolean,
        isVideoType: Boolean
    ) {
        // An unanswered earlier request gets null first, because the page waits on each callback.
        if (fileChooserCallback != null) {
            fileChooserCallback!!.onReceiveValue(null)
        }
        fileChooserCallback = filePathCallback
        acceptImage = isImageType
        acceptVideo = isVideoType
        // Capture paths and URIs are reset so getResultUri cannot return output from an earlier
        // request.
        photoPath = null
        photoUri = null
        videoPath = null
        videoUri = null

        if (DeviceUtil.isOverM()) {
            // Code 0 marks the camera request for PermissionResultHandler, which can continue to
            // openFileChooser() once permission is granted.
            if (PermissionUtil.needPermissionPopup(requireContext(), cameraPermissions)) {
                PermissionUtil.showPermission(requireActivity(), cameraPermissions, PermissionResultHandler(0, this))
            } else {
                chooserRequired = true
                useGetContent = true
                launchFileChooser()
            }
        }
    }

    fun requestReload(urlString: String?, clearHistory: Boolean = false) {
        // Clears only the in-memory cache (false keeps disk files). History is cleared only on
        // request and never for a reusable WebView, whose history the caller depends on.
        if (isAliveFragment(this@BaseWebViewFragment) && !urlString.isNotExist()) {
            this.mainActivity?.lifecycleScope?.launch {
                webView?.clearCache(false)

                if (clearHistory && isReusableWebView == false) {
                    webView?.clearHistory()
                }
                loadUrl(urlString)
            }
        }
    }

    /**
     * Reads the etag values saved by backPressProcess and appends them as etag1–etag4 (plus af
     * when AFCodeManager has a code), unless the URL already has etag1 or the page id is on the
     * skip list. It then issues a GET, or a POST when postData is set.
     */
    fun loadUrl(orgUrl: String?) {
        if (isAliveFragment(this@BaseWebViewFragment) && !orgUrl.isNotExist()) {
            var url: String = orgUrl!!
            LFShared.getInstance()?.setBoolean("key_webview_close_event", false)
            val pageIdValue = LFShared.getInstance()?.getProperties("key_etag_page_id", "") ?: ""
            val etag1Value = LFShared.getInstance()?.getProperties("key_etag1_value", "") ?: ""
            val etag2Value = LFShared.getInstance()?.getProperties("key_etag2_value", "0") ?: "0"
            val etag3Value = LFShared.getInstance()?.getProperties("key_etag3_value", "0") ?: "0"
            var etag4 = LFShared.getInstance()?.getProperties("key_etae4_value", "0") ?: "0"
            val categorySubId = LFShared.getInstance()?.getProperties("key_category_sub_id", "0") ?: "0"
            // A pending category sub id, anything other than "0" or "-1", replaces etag4 once and
            // is reset to "0" so later loads do not reuse it.
            if (categorySubId != "0" && categorySubId != "-1") {
                LFShared.getInstance()?.setProperties("key_category_sub_id", "0")
                etag4 = categorySubId
            }
            // Kept in fields so the next back press can refer to the values this page loaded with.
            pageId = pageIdValue
            etag4Value = etag4
            LogUtil.d(TAG, "WebViewFragment Url = $orgUrl / pageId = $pageIdValue / etag1Value = $etag1Value / etag4Value = $etag4")

            // A URL that already carries etag1 is loaded as is, with the close-event flag set to
            // true.
            if (orgUrl.contains("etag1")) {
                LogUtil.d(TAG, "WebViewFragment 이미 etag1 추가됨")
                LFShared.getInstance()?.setBoolean("key_webview_close_event", true)
            } else if (etag1Value.isExist()) {
                val menuName = LFShared.getInstance()?.getProperties(" key_menu_name", "") ?: ""
                LogUtil.d(TAG, "WebView menuName = $menuName")
                // These page ids load without etag parameters.
                when (pageIdValue) {
                    "044", "077", "909", "910", "911", "912" -> {
                        LogUtil.d(TAG, "WebView remove etag..")
                    }

                    else -> {
                        LogUtil.d(TAG, "WebView add etag original url = $orgUrl")
                        if (etag1Value.isExist()) {
                            val etagUrl: String? = try {
                                val builder = Uri.parse(orgUrl).buildUpon()
                                    .appendQueryParameter("etag1", etag1Value)
                                    .appendQueryParameter("etag2", etag2Value)
                                    .appendQueryParameter("etag3", etag3Value)
                                    .appendQueryParameter("etag4", etag4)
                                if (AFCodeManager.hasAFCode) {
                                    builder.appendQueryParameter("af", AFCodeManager.AFCode)
                                }
                                builder.build().toString()
                            } catch (e: Exception) {
                                // If the URL cannot be rebuilt, the unchanged URL is used.
                                url
                            }
                            if (etagUrl!!.isExist()) {
                                url = etagUrl
                            }
                            LFShared.getInstance()?.setBoolean("key_webview_close_event", true)
                        }
                    }
                }
                LogUtil.d(TAG, "WebView loadUrl = $url")
                // Skipping about: URLs applies only when saved etag values existed; otherwise such
                // a URL still loads.
                if (url.startsWith("about:")) {
                    return
                }
            }

            // Without postData the URL is loaded with GET and the URL is logged to Crashlytics.
            if (postData.isNotExist()) {
                webView?.loadUrl(url)
                try {
                    FirebaseCrashlytics.getInstance().log("WebViewFragment loadUrl() url = $url")
                } catch (e: Exception) {
                }
            } else {
                webView?.let { view ->
                    val data = postData ?: throw IllegalArgumentException("data may not be null.")
                    if ("base64".isNotExist()) {
                        throw IllegalArgumentException("charset may not be null or empty")
                    }
                    val bytes: ByteArray = try {
                        val utf8Bytes = data.toByteArray(Charset.forName("UTF-8"))
                        String(utf8Bytes, Charset.forName("UTF-8")).toByteArray(Charset.forName("base64"))
                    } catch (e: Exception) {
                        data.toByteArray(Charsets.UTF_8)
                    }
                    // The encoded post data is sent as the request body with postUrl.
                    view.postUrl(url, bytes)
                }
                try {
                    FirebaseCrashlytics.getInstance().log("WebViewFragment postUrl() url = $url")
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Subclasses turn their pull-to-refresh on or off when the page asks through the bridge.
     */
    abstract fun disablePullAndRefresh()

    abstract fun enablePullAndRefresh()

    /**
     * Container in which onFirstCreated shows the initial popup when NEED_INIT_POPUP is set.
     */
    abstract fun getPopupViewGroup(): ViewGroup?

    override fun onChangedZoomScale() {
        // A zoom scale change starts EnableZoomTask with false.
        lifecycleScope.launch(block = EnableZoomTask(this, false))
    }

    override fun onLFWebTitleReceived(title: String?) {
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
    }

    inner class EventSubscriber {
        /**
         * All handlers run on the main thread, because they touch the WebView directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onClearArgsEvent(event: ClearArgsEvent) {
            LogUtil.d("EventSubscriber", "onClearArgsEvent in ${this@BaseWebViewFragment.javaClass.simpleName}")
            // Clearing the delayed args is deferred to this fragment's lifecycle scope.
            this@BaseWebViewFragment.lifecycleScope.launch { clearDelayedArgs() }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onForegroundEvent(event: ForegroundEvent) {
            LogUtil.d("EventSubscriber", "onForegroundEvent in ${this@BaseWebViewFragment.javaClass.simpleName}")
            // Only MainFragment logs execution; every fragment then asks its page to check for a
            // new version.
            if (this@BaseWebViewFragment is MainFragment) {
                this@BaseWebViewFragment.processExecuteLog()
            }
            this@BaseWebViewFragment.webView?.evaluateJavascript("window.checkNewVersionForReload()", null)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onLoginEvent(event: LoginEvent) {
            LogUtil.d("EventSubscriber", "onLoginEvent in ${this@BaseWebViewFragment.javaClass.simpleName}")
            if (isAliveFragment(this@BaseWebViewFragment) == false) return

            // After a login, every fragment except the top one reloads its page.
            if (LoginManager.isLoggedIn() && this@BaseWebViewFragment != MainActivity.topFragment) {
                this@BaseWebViewFragment.webView?.evaluateJavascript("window.location.reload();", null)
            }

            // On app logout, the page's token and the session login info are removed, and then the
            // page reloads.
            if (event.isAppLogout) {
                this@BaseWebViewFragment.webView?.evaluateJavascript(
                    "localStorage.removeItem(\"token\");" +
                        "sessionStorage.setItem(\"lf-local-storage-login-info\", JSON.stringify({}));" +
                        "window.location.reload();",
                    null
                )
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onPushAlarmEvent(event: PushAlarmEvent) {
            LogUtil.d("EventSubscriber", "onPushAlarmEvent in ${this@BaseWebViewFragment.javaClass.simpleName} : ${event.isNewBadge}")
            if (isAliveFragment(this@BaseWebViewFragment) == false) return

            // The badge state is passed to the page as alimOn or alimOff.
            if (event.isNewBadge) {
                this@BaseWebViewFragment.webView?.evaluateJavascript("window.lfApp.alimOn()", null)
            } else {
                this@BaseWebViewFragment.webView?.evaluateJavascript("window.lfApp.alimOff()", null)
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onSessionStorageEvent(event: SessionStorageEvent) {
            LogUtil.d("EventSubscriber", "onSessionStorageEvent in ${this@BaseWebViewFragment.javaClass.simpleName} (key : ${event.key} / value : ${event.value})")
            // The sync runs on MainActivity's scope, so it does not depend on this fragment's
            // lifecycle.
            MainActivity.instance?.lifecycleScope?.launch { syncSessionStorage(event) }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onWebViewClearCacheEvent(event: WebViewClearCacheEvent) {
            LogUtil.d("EventSubscriber", "onWebViewClearCacheEvent in ${this@BaseWebViewFragment.javaClass.simpleName}")
            if (isAliveFragment(this@BaseWebViewFragment) == false) return

            // The event's data is stored first because clearCache and clearStorage read these
            // fields.
            this@BaseWebViewFragment.additionalJsWhenClearCache = event.additionalJs
            this@BaseWebViewFragment.clearWebViewData = event.clearWebViewData

            this@BaseWebViewFragment.clearCache()
        }
    }

    companion object {
        /**
         * Scrolls the caller's WebView by one pixel on its lifecycle scope; with needDelay,
         * yield() lets already queued main-thread work run first.
         */
        @JvmStatic
        fun scrollControl(callerFragment: BaseWebViewFragment?, needDelay: Boolean) {
            try {
                callerFragment?.let {
                    it.lifecycleScope.launch {
                        if (needDelay) {
                            yield()
                        }
                        it.webView?.scrollBy(0, 1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
