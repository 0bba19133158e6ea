/*
 * Hosts the app's main web view and runs its cold start: it shows an image or MP4 splash, loads
 * either the home URL or a landing URL from the arguments, and starts auto-login and the intro
 * API. Splash removal waits for two CompletableDeferreds, pageLoaded (first page finish) and
 * introLoaded (intro response), plus the splash's own finish callback. onFirstCreated installs
 * listeners on LFDataManager and registers an EventBus subscriber, and onDestroy clears them
 * again. The companion's instance points at the live fragment between onCreate and onDestroy, so
 * static callers can forward arguments to it.
 */
package com.belleria.galridor.view.fragment.container

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics.coroutines.deepLinkReporter
import app.coroutine.InstallInfoSender
import app.coroutine.InstallLogResultHandler
import app.coroutine.SplashDelayRemover
import app.coroutine.UpdateInfoSender
import app.coroutine.UpdateVersionLogWriter
import app.coroutine.mainClearStorageTask
import app.coroutine.mainInitTask
import app.coroutine.mainResetToHomeTask
import app.coroutine.mainRootCheckTask
import app.coroutine.mainVersionReloadTask
import app.coroutine.pcidCrashSetup
import com.belleria.galridor.common.AppSettings
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.library.analytics.GAManager
import com.belleria.galridor.library.analytics.data.GaScreenInfo
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.urlDecode
import com.belleria.galridor.library.common.urlEncode
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.library.eventbus.PushDataUpdateEvent
import com.belleria.galridor.library.eventbus.TargetPageEvent
import com.belleria.galridor.manager.KioskManager
import com.belleria.galridor.manager.LFDataManager
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.manager.SplashManager
import com.belleria.galridor.manager.SplashPopupManager
import com.belleria.galridor.datamodel.AppStatus
import com.belleria.galridor.network.model.req.ReqFirstPurchase
import com.belleria.galridor.network.model.req.ReqLFStore
import com.belleria.galridor.network.model.res.ApiResponse
import com.belleria.galridor.network.repository.Repository
import com.belleria.galridor.view.activity.BaseActivity
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.base.BaseMainLinkFragment
import com.belleria.galridor.view.part.MultiStateView
import com.belleria.galridor.view.part.SplashImageView
import com.belleria.galridor.view.part.SplashMp4View
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentMainBinding
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both splash view listener interfaces, so whichever splash view is in use reports its
 * finish, load success or load failure back to this fragment.
 */
class MainFragment : BaseMainLinkFragment(), SplashImageView.SplashImageViewListener,
	SplashMp4View.SplashMp4ViewListener {

	/**
	 * Set when the splash has finished, either through onSplashFinished or at once when no splash
	 * is needed; init passes it to removeSplash2 as the removal condition.
	 */
	internal var splashFinished = false
	private var needAllowPushPopupOnStart = false
	internal var needStartPopup = false

	var introCompleted = false
	internal var shouldRunOnPageLoad = true
	private var landingFailed = false
	/**
	 * The first onFragmentResume is ignored; onFragmentPause clears this flag, so any resume that
	 * follows a pause is handled.
	 */
	private var skipFirstResume = true
	/**
	 * Guards the landing block in init so it runs once per onFirstCreated, which resets it to
	 * false.
	 */
	private var landingHandled = false
	var clearingStorage = false

	/**
	 * Reset to 0 when the fragment starts from a landing link.
	 */
	var splashDelayMillis = 2000L
	/**
	 * Each deferred completes only once, and later complete calls have no effect; onSplashFinished
	 * removes the splash only when both this and introLoaded are completed.
	 */
	internal val pageLoaded = CompletableDeferred<Unit>()
	internal val introLoaded = CompletableDeferred<Unit>()
	private var firstPurchaseChecked = false
	/**
	 * -1 means no saved playback position; onPause stores the MP4 position here and onResume seeks
	 * back to it.
	 */
	var videoPosition = -1
	var splashTime: Long = 0L
	var removeSplashCalled = false

	/**
	 * Registered with EventBus in onFirstCreated and unregistered in onDestroy.
	 */
	private val eventSubscriber2 = EventSubscriber()

	/**
	 * Parses the web cookie string into a map and passes seven named values to LoginManager; a
	 * missing key gives null for that argument. The advertising id is then written back as the
	 * "adid" web cookie. Called on first creation, after auto-login returns and after the first
	 * page finishes.
	 */
	fun syncWebCookies() {
		val webCookie = CookieUtil.getWebCookie()
		if (isExist(webCookie)) {

			// membership data
			val map = CookieUtil.getCookies(webCookie)
			LoginManager.instance?.updateAuthorizeData(
					map.get("LATC"),
					map.get("JSESSIONID"),
					map.get("ENC_MEM_ID"),
					map.get("ENC_PASSWD"),
					map.get("PCID"),
					map.get("WL_APP_INFO"),
					map.get("UID")
			)
		}

		// ADID
		val adId = CommUtil.getAdvertisingId()
		if (isExist(adId)) {
			CookieUtil.setWebCookie("adid", adId!!)
		}
	}

	/**
	 * Does nothing once the fragment is no longer alive. While the splash image is still showing,
	 * popups are deferred by setting needToShowPopups; otherwise they are shown now.
	 */
	internal fun init() {
		LogUtil.d(logTag, "init()")
		if (isAliveFragment) {
			showInitPopup(binding?.parentView)
			if (isShowingSplashImage) {
				needToShowPopups = true
			} else {
				showPopups()
			}
			// Removes the splash here only if it has already finished by itself.
			removeSplash2(splashFinished)

			if (isLandingStart && !landingHandled) {
				// A missing key returns -1, and any negative value falls back to 301.
				var homeId = LFShared.getInstance()?.getInt("KEY_MAIN_HOME_ID", -1) ?: -1
				if (homeId < 0) {
					homeId = 301
				}
				ioScope.launch {
					LogUtil.d("WiseLog", "landing home : $homeId")
				}
				landingHandled = true
			}
			// Ends the starting phase that onFirstCreated began.
			isStarting = false
		}
	}

	/**
	 * Sends an install log if the cold-start popup was never shown or an earlier install send
	 * failed, and the install flag is not yet true. Otherwise it compares the last logged version
	 * with the current one and sends an update log only when checkVersion returns -1.
	 */
	internal fun processInstallOrUpdateLog() {
		val applicationVersionName = AppUtil.applicationVersionName
		val coldStartPopupShowed = LFShared.getInstance()?.getBoolean("KEY_COLD_START_POPUP_IS_SHOWED", false) ?: false
		val sendFailInstallLog = LFShared.getInstance()?.getBoolean("KEY_SEND_FAIL_INSTALL_WISELOG", false) ?: false
		var installLogStarted = false

		// 설치 로그 전송
		if (!coldStartPopupShowed || sendFailInstallLog) {
			if (LFShared.getInstance()?.getBoolean("KEY_SEND_INSTALL_WISELOG", false) != true) {
				// The current version is stored as the update baseline before the install log is
				// sent, so later update checks start from this version.
				LFShared.getInstance()?.setString("KEY_SEND_UPDATE_VERSION_WISELOG", applicationVersionName)
				val installLog = ioScope.async { InstallInfoSender(applicationVersionName).execute() }
				// The sent flag is written only when the log succeeds; a failure is sent again later.
				CoroutineScope(Dispatchers.Default).launch { InstallLogResultHandler(installLog).execute() }
				installLogStarted = true
			}
		}

		// 업데이트 로그 전송
		if (!installLogStarted) {
			// With no stored version, the comparison starts from "1.0.0".
			val lastVersion = LFShared.getInstance()?.getString("KEY_SEND_UPDATE_VERSION_WISELOG", "1.0.0") ?: "1.0.0"
			var versionCompare = 0
			try {
				// If checkVersion throws, versionCompare stays 0 and no update log is sent.
				versionCompare = AppUtil.checkVersion(lastVersion)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			if (versionCompare == -1) {
				val updateLog = ioScope.launch { UpdateInfoSender(lastVersion, applicationVersionName).execute() }
				CoroutineScope(Dispatchers.Default).launch { UpdateVersionLogWriter(updateLog, applicationVersionName).execute() }
			}
		}
	}

	private fun saveLfStoreList() {
		// Replaces LFDataManager.storeList only when the response carries a non-null list; a null
		// response leaves the previous list in place.
		Repository.send(Repository.API.LF_STORE, ReqLFStore(), { it?.body?.lfstoreList?.let { list -> LFDataManager.storeList = list } }, lifecycleScope)
	}

	private fun showAllowPushReceivingPopup() {
		PushManager.instance?.showPopupForAllowPushForMember(mainActivity)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		instance = this
		isWebViewLazyLoading = true
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The binding is inflated only once and is cleared only in onDestroy, so a recreated view
		// reuses the same root and references.
		if(binding == null){
			binding = FragmentMainBinding.inflate(inflater, container, false)
			webViewLayout = binding!!.baseWebviewLayout
			parentOfWebView = binding!!.swiperRefreshLayout
			captureRootView = binding!!.root
			captureImageView = binding!!.captureImageView
		}

		return binding!!.root
	}

	/**
	 * Clears the three LFDataManager listeners so the managers stop calling back into a destroyed
	 * fragment. It also resets wasRequestIntroInfo and isLoadCompleted so the next MainFragment
	 * starts loading again.
	 */
	override fun onDestroy() {
		LFDataManager.onIntroCompleteListener = null
		LFDataManager.popupEventListener = null
		LFDataManager.onBlockAppListener = null
		try {
			EventBus.getDefault().unregister(eventSubscriber2)
		} catch (e: Exception) {
			e.printStackTrace()
		}

		binding = null

		super.onDestroy()
		BaseActivity.wasRequestIntroInfo = false
		LFDataManager.isLoadCompleted = false
		instance = null

		// 자동 로그인 체크를 위해 마지막 시간 값 초기화
		LFShared.getInstance()?.setLong("KEY_LAST_AUTO_LOGIN_MILLIS", -1L)
	}

	/**
	 * Runs the cold-start sequence: cookie and login reset, auto-login, first URL load, splash
	 * setup, listener and EventBus registration, the intro API call, and finally mainInitTask.
	 */
	override fun onFirstCreated() {
		super.onFirstCreated()
		isStarting = true

		multiStateView = binding?.multiStateView
		// A retry from the error view reloads the failed URL and switches back to the content
		// view.
		multiStateView?.onErrorViewListener = object : MultiStateView.OnErrorViewListener {
			override fun onRetry() {
				if (this@MainFragment.isAliveFragment) {
					errorLoadUrl()
					showContentView()
				}
			}
		}

		// 재인증 요청 클리어
		LoginManager.instance?.clearMemberData()
		// "XSRF-TOKEN" 웹 쿠키 삭제
		CookieUtil.deleteCookie("XSRF-TOKEN")

		syncWebCookies()

		// landingUrl is cleared before processArguments, so a value left over from an earlier run
		// is not reused.
		landingUrl = null
		landingHandled = false
		// 재인증(자동로그인)
		LoginManager.instance?.requestAutoLogin(false) { syncWebCookies(); autoLoginFinished.complete(Unit) }

		isLandingStart = processArguments(args)
		if (isLandingStart) {
			splashDelayMillis = 0L
			// When the landing URL is not one of the accepted forms, the empty home domain is
			// loaded and landingFailed is set for onFragmentResume to handle.
			if (CommUtil.checkIfToBeUrl(landingUrl) || CommUtil
			.compareMainUrl(landingUrl)) {
			} else {
				webView?.loadUrl(GalriDorData.Web.getEmptyHomeDomain())
				landingFailed = true
			}
		} else {
			var url = GalriDorData.Web.getDomain()
			if (isExist(afCode)) {
				url = "$url?af=" + afCode
			}
			webView?.loadUrl(url)
		}

		val splashImageUri = args?.getString("mainSplashImageUri")
		val splashMp4Uri = args?.getString("mainSplashMp4Uri")
		val isVideoType = args?.getBoolean("mainSplashImageIsVideoType", false) ?: false
		val isMp4Type = args?.getBoolean("mainSplashImageIsMp4Type", false) ?: false

		// 스플래시가 필요없는 상태. 스플래시는 바로 종료
		if (!isExist(splashImageUri) && isMp4Type && isNotExist(splashMp4Uri)) {
			// 스플래시 끝난거로 간주
			splashFinished = true
			gone(binding?.splashImageview)
			gone(splashMp4view)

			isShowingSplashImage = false
			onSplashFinished()
			// 스플래시표시
		} else {
			// 스플래시 표시할 때 세로화면 고정
			try {
				requireActivity().requestedOrientation =
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			} catch (e: Exception) {
				e.printStackTrace()
			}
			splashShownMillis = System.currentTimeMillis()

			// The MP4 view is rebuilt each time and inserted at index 0, behind the other
			// children. It stays gone, with the image view visible, until onPrepared calls
			// onSplashVideoLoadSuccess, which swaps the two views.
			if (isMp4Type) {
				splashMp4view?.removeSplash(binding?.parentView)
				splashMp4view = SplashMp4View(requireContext())
				splashMp4view!!.layoutParams =
					RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT
					)
				binding?.parentView?.addView(splashMp4view, 0)
				gone(splashMp4view)
				val videoUri = Uri.parse(splashMp4Uri)
				visible(binding?.splashImageview)
				splashMp4view?.initSplash(videoUri, binding?.contextWrapper, this@MainFragment)
				splashMp4view?.setOnPreparedListener { onSplashVideoLoadSuccess() }
			} else {
				binding?.splashImageview?.let { visible(it) }
				binding?.splashImageview?.initSplash(splashImageUri, isVideoType, this@MainFragment)
				splashMp4view?.let { gone(it) }
			}

			splashTime = System.currentTimeMillis()
			isShowingSplashImage = true
			splashRemoveHandler.sendEmptyMessageDelayed(100, AppSettings.SPLASH_MAX_TIME)
		}

		// 키보드 숨김
		DeviceUtil.hideKeyboard(mainActivity)
		LFDataManager.popupEventListener = object : LFDataManager.PopupEventListener {
			override fun shouldPopupShow() {
				if (PushUtil.isShowAllowPushReceivingPopup()) {
					showAllowPushReceivingPopup()
				}
			}
		}

		LFDataManager.onBlockAppListener = object : LFDataManager.OnBlockAppListener {
			override fun onBlock() {
				mainActivity?.showBlockPopup()
			}
		}

		EventBus.getDefault().register(eventSubscriber2)
		lifecycleScope.launch { pcidCrashSetup() }

		// 키오스크모드에서 NVCAT 체크 해서 실행시킴. 확인은 첫 페이지 처음 시작때 한번만 하면 되니까...!
		if (KioskManager.isKioskMode && !LFDataManager.isKioskOpen) {
			val intent = requireActivity().packageManager.getLaunchIntentForPackage("kr.co.nicevan.androidnvcat")
			if (intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				requireActivity().startActivity(intent)
				LFDataManager.isKioskOpen = true
			}
		}

		// introLoaded is completed whatever the result, so an intro error never blocks splash
		// removal. On an error, code A02 shows the error popup, while any other code detaches this
		// listener and ignores later intro results. The first-purchase check and store-list fetch
		// run in every case.
		LFDataManager.onIntroCompleteListener = object : LFDataManager.OnIntroCompleteListener {
			override fun onComplete(resultCode: Int, responseData: ApiResponse?) {
				LogUtil.d(logTag, "Intro Complete")

				introLoaded.complete(Unit)

				// 공통 에러 처리
				if (!checkCommonProcess(responseData, true, false)) {
					if (introCompleted) {
						introCompleted = false
					}

					when (responseData?.body?.appStatus?.code) {
						AppStatus.Code.A02.toString() -> {
							val alert = SplashPopupManager.getInstance()?.getErrorLinkToWebPopup(
								mainActivity!!
							)
							alert?.show()
						}
						else -> {
							LFDataManager.onIntroCompleteListener = null
						}
					}
				} else {
					introCompleted = true
				}

				// 첫 구매
				checkFirstPurchase()

				// LF STORE 센터
				saveLfStoreList()
			}
		}

		// Must come after onIntroCompleteListener is set, because the intro response is delivered
		// through that listener.
		mainActivity?.callIntroApi(true)
		binding?.swiperRefreshLayout?.setOnRefreshListener { webView?.reload() }

		// 웹 페이지와 인트로 로딩이 모두 끝나면 초기화
		lifecycleScope.launch {
			mainInitTask(this@MainFragment)
		}
	}

	/**
	 * Runs at most once per fragment, for a logged-in member whose stored home id is 346. A
	 * successful reply stores HOME_ID_FIRST_PURCHASE when firstPurchaseTargetYN is true or null
	 * and HOME_ID_DEFAULT when it is false. A failed reply leaves the id unchanged and is not
	 * retried, because the flag is set before the reply arrives.
	 */
	fun checkFirstPurchase() {
		if (!firstPurchaseChecked && LoginManager.isLoggedIn()) {
			if (LFShared.getInstance()?.getInt("KEY_MAIN_HOME_ID", -1) == 346) {
				// a member who is no longer a first-purchase target goes back to the default home
				Repository.send(Repository.API.CHECK_FIRST_PURCHASE, ReqFirstPurchase(), {
					if (it?.isSuccess() == true) LFShared.getInstance()?.setInt("KEY_MAIN_HOME_ID",
						if (it.body?.firstPurchaseTargetYN != false) GalriDorConst.HOME_ID_FIRST_PURCHASE else GalriDorConst.HOME_ID_DEFAULT)
				})
				firstPurchaseChecked = true
			}
		}
	}

	override fun clearStorage() {
		LogUtil.d(logTag, "clearStorage() / ${pageLoaded.isCompleted}")
		clearingStorage = true
		// The base clearStorage is passed in as a callback, so mainClearStorageTask decides when
		// the base clearing runs.
		lifecycleScope.launch { mainClearStorageTask(this@MainFragment) { super.clearStorage() } }
	}

	override fun onFragmentResume() {
		super.onFragmentResume()

		// 첫번째 화면 들어올 때는 동작하지 않게 하기 위해서... 한번 무시.
		if (skipFirstResume) {
			skipFirstResume = false
		} else {
			// After a failed landing, the web view is reset to home only if it is currently on the
			// "/app/exhibition/menu/365" path; landingFailed is cleared in both cases.
			if (landingFailed) {
				landingFailed = false
				val currentUrl = webView?.url
				if (currentUrl != null && currentUrl.contains("/app/exhibition/menu/365")) {
					lifecycleScope.launch { mainResetToHomeTask(this@MainFragment) }
				}
			}
		}

		if (mainActivity == null || !mainActivity!!.isFirstResume) {
			// Sends the screen event only when the pause ended more than 1000 ms ago. For example,
			// a pause at t followed by a resume at t+500 sends nothing. With no activity, the
			// pause time counts as 0, so the event is sent.
			if ((mainActivity?.onPauseTimeMillis ?: 0L) + 1000 < System.currentTimeMillis()) {
				LFShared.getInstance()?.setProperties("key_etae4_value", "0")
				LFShared.getInstance()?.setProperties("key_etag_page_id", "002")
				LFShared.getInstance()?.setProperties(" key_menu_name", "\ud648")
				GAManager.getInstance()?.sendGAScreen(GaScreenInfo(GaScreenInfo.ScreenName.UNKNOWN))
			}
		}
	}

	override fun onFragmentPause() {
		super.onFragmentPause()
		// 시작 랜딩 화면에 덮여 한 번도 보이지 않았다면, 다음 resume 은 그 화면에서 돌아온 것이다
		skipFirstResume = false
	}

	override fun disablePullAndRefresh() {
		binding?.swiperRefreshLayout?.setEnabled(false)
		binding?.swiperRefreshLayout?.isRefreshing = false
	}

	override fun enablePullAndRefresh() {
		binding?.swiperRefreshLayout?.setEnabled(true)
	}

	override fun getPopupViewGroup(): ViewGroup? {
		return binding?.parentView
	}

	override fun onPageCommitVisible(view: WebView?, url: String?) {
		lifecycleScope.launch { mainVersionReloadTask(this@MainFragment) }
	}

	override fun onPageFinished(view: WebView?, url: String?) {
		LogUtil.d(logTag, "onPageFinished")
		// Only the first page finish counts; later finishes, such as reloads or navigations, skip
		// this block.
		if (!pageLoaded.isCompleted) {
			LogUtil.d(logTag, "onLoadComplete")
			pageLoaded.complete(Unit)
			if (shouldRunOnPageLoad) {
				lifecycleScope.launch { mainRootCheckTask(this@MainFragment) }
			}

			syncWebCookies()
		}
	}

	override fun onProgressChanged(view: WebView?, newProgress: Int) {
		LogUtil.d(logTag, "progress : $newProgress")

		// 스플래시 표시 중에는 프로그래스를 표시하지 않도록 예외처리
		if (!isShowingSplashImage && !CommUtil.checkIfToBeUrl(view?.url)) {
			if (20 <= newProgress && newProgress < 90 && !isShowingProgress) {
				showProgress()
			}
		}

		if (newProgress >= 90) {
			if (isShowingProgress) {
				hideProgress()
			}
		}
	}

	override fun onStart() {
		super.onStart()

		// 백그라운드 상태에서 푸시 데이터 업데이트 이벤트를 받은 경우 여기서 푸시 수신 허용 팝업 처리
		if (needAllowPushPopupOnStart) {
			if (PushUtil.isShowAllowPushReceivingPopup() && mainActivity != null) {
				PushManager.instance?.showPopupForAllowPushForMember(mainActivity!!)
			}

			needAllowPushPopupOnStart = false
		}
	}

	override fun onPause() {
		super.onPause()
		// Saves the position only while the visible MP4 splash is playing, so onResume can seek
		// back to it.
		if (splashMp4view != null && splashMp4view!!.visibility == View.VISIBLE) {
			if (splashMp4view!!.isPlaying) {
				videoPosition = splashMp4view!!.getCurrentPosition()
				splashMp4view!!.pause()
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Resetting the cached screen size to -1 on every resume makes it be measured again.
		DeviceUtil.screenWidthPixel = -1
		DeviceUtil.screenHeightPixel = -1
		if (splashMp4view != null && splashMp4view!!.getVisibility() == View.VISIBLE) {
			splashMp4view!!.resume()
			if (videoPosition > -1) {
				splashMp4view!!.seekTo(videoPosition)
			}
		}
	}

	override fun onSplashFinished() {
		LogUtil.d(logTag, "onSplashFinished")

		splashFinished = true

		// Removal needs both the page and the intro; if either is still pending, this call removes
		// nothing.
		removeSplash2(pageLoaded.isCompleted && introLoaded.isCompleted)
	}

	/**
	 * Does nothing when canRemove is false or when either splash view has already started its
	 * removal, so removal is never started twice. isShowingSplashImage is cleared only after
	 * SplashDelayRemover.execute returns.
	 */
	fun removeSplash2(canRemove: Boolean) {
		if (canRemove) {
			if (binding?.splashImageview?.isRemoveSplashStarted != true && !(splashMp4view != null && splashMp4view!!.isRemoveSplashStarted)) {
				LogUtil.d(logTag, "remove Splash")
				removeSplashCalled = true
				lifecycleScope.launch {
					SplashDelayRemover(this@MainFragment).execute()
					isShowingSplashImage = false
				}
			}
		}
	}

	/**
	 * Falls back from a failed MP4 splash: it shows the image view, clears the "M" splash folder,
	 * resets KEY_PROPERTY_VERSION to 0 and loads the default splash file into the image view.
	 */
	override fun onSplashVideoLoadFailed() {
		if (!isAliveActivity(mainActivity)) {
			return
		}

		binding?.splashImageview?.let { visible(it) }
		SplashManager.getInstance()?.clearSplashFileFolder("M")
		LFShared.getInstance()?.setInt("KEY_PROPERTY_VERSION", 0)
		val splashManager = SplashManager.getInstance()
		splashManager?.getDefaultSplashFileUri(object : SplashManager.SplashFindListener {
			override fun onSplashFind(
				splashFileUri: String?,
				isVideoType: Boolean,
				isMp4Type: Boolean,
				isDefaultSplash: Boolean
			) {
				binding?.splashImageview?.initSplash(
					splashFileUri,
					isVideoType,
					this@MainFragment
				)
			}
		}, mainActivity!!)
	}

	override fun onSplashVideoLoadSuccess() {
		binding?.splashImageview?.let { gone(it) }
		splashMp4view?.let { visible(it) }
	}

	/**
	 * Ignored for an empty URL, a dead fragment or a missing web view. While the web view is on
	 * the "/app/exhibition/menu/365" path, the URL is stored in tempLandingUrl instead of being
	 * loaded.
	 */
	fun processInfoContent(urlString: String?, needToReload: Boolean = false, clearHistory: Boolean = false) {
		if (!isAliveFragment || isNotExist(urlString)) {
			return
		}

		if (webView != null) {
			val currentUrl = webView?.url
			if (currentUrl != null && currentUrl.contains("/app/exhibition/menu/365")) {
				tempLandingUrl = urlString
			} else {
				webView?.stopLoading()
				loadUrlVariously(urlString!!)
			}
			if (needToReload) {
				lifecycleScope.launch { webView?.reload() }
			}
		}
	}

	/**
	 * An inner class, so its handlers can read and change the fragment's state; both handlers run
	 * on the main thread.
	 */
	inner class EventSubscriber {
		@Subscribe(threadMode = ThreadMode.MAIN)
		fun onPushDataUpdateLoginEvent(event: PushDataUpdateEvent) {
			LogUtil.d("EventSubscriber", "onPushDataUpdateLoginEvent in " + this@MainFragment.javaClass.simpleName)
			if (event.isNotAutoLogin && PushUtil.isShowAllowPushReceivingPopup()) {
				// While the fragment is not started, the popup is deferred by setting
				// needAllowPushPopupOnStart, which onStart then handles.
				if (!this@MainFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !this@MainFragment.lifecycle.currentState.isAtLeast(
					Lifecycle.State.RESUMED)) {
					// 지금 백판이라서 onStart에서 처리하기 위해서...
					needAllowPushPopupOnStart = true
				} else {
					PushManager.instance?.showPopupForAllowPushForMember(mainActivity)
				}
			}
		}

		@Subscribe(threadMode = ThreadMode.MAIN)
		fun onTargetPageEvent(event: TargetPageEvent) {
			LogUtil.d("EventSubscriber", "onTargetPageEvent in " + this@MainFragment.javaClass.simpleName)
			val targetPageInfo = LFDataManager.targetPageInfo
			if (targetPageInfo != null) {
				checkDeferredDeepLink()
			}
		}
	}

	/**
	 * Runs only after the install log is flagged as sent. The stored referrer is URL-decoded and
	 * then encoded again; if decoding throws, the stored value is sent unchanged, and a missing
	 * referrer is reported as an empty string.
	 */
	fun processExecuteLog() {
		// 딥링크 통계 추가
		if (LFShared.getInstance()?.getBoolean("KEY_SEND_INSTALL_WISELOG", false) == true) {
			var wiseLogUtm = LFShared.getInstance()?.getString("INSTALL_REFERRER", null)
			if (isExist(wiseLogUtm)) {
				try {
					val decoded = urlDecode(wiseLogUtm!!)
					wiseLogUtm = decoded
					wiseLogUtm = urlEncode(decoded)
				} catch (ignored: Exception) {
				}
			}

			ioScope.launch { deepLinkReporter(wiseLogUtm ?: "") }
		}
	}

	/**
	 * Setting this flag affects processInstallOrUpdateLog, which sends the install log only while
	 * the flag is false or a failed send is recorded.
	 */
	fun showPopups() {
		// 콜드부팅 시 팝업 표시 여부를 true 처리
		LFShared.getInstance()?.setBoolean("KEY_COLD_START_POPUP_IS_SHOWED", true)
		if (PushUtil.isShowAllowPushReceivingPopup()) {
			PushManager.instance?.showPopupForAllowPushForMember(mainActivity)
		}
	}

	companion object {
		var instance : MainFragment? = null

		@JvmOverloads
		@JvmStatic
		fun start(fragment: BaseFragment, args: Bundle?, shouldClearUp: Boolean = true) {
			instance?.processArguments(args)
			if (shouldClearUp && fragment !is MainFragment) {
				fragment.navigateUpToMain()
			}
		}
	}
}
