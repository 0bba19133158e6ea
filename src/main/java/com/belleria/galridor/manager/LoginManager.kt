/*
 * Keeps the app's login state: a member that is created on first read, a pending mileage record
 * and an auto-login flag, with auth values stored through LFShared and copied into web cookies
 * through CookieUtil. Auto login, auth-token login and the info request go out through Repository,
 * and their results go to handler objects that are given this manager. A forced logout calls the
 * logout API first, while a normal logout clears state at once through clearLoginInfo,
 * clearAuthorizeData and resetCookie. A main-looper handler repeats auto login after a delay, and
 * one shared push listener posts PushDataUpdateEvent when the push call ends.
 */
package com.belleria.galridor.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.belleria.galridor.R
import com.belleria.galridor.common.AppSettings
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.datamodel.ClearWebViewData
import com.belleria.galridor.datamodel.LoginResultDto
import com.belleria.galridor.datamodel.Mileage
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.CookieUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.eventbus.LoginEvent
import com.belleria.galridor.library.eventbus.PushDataUpdateEvent
import com.belleria.galridor.library.eventbus.WebViewClearCacheEvent
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.network.model.req.ReqAuthTokenLogin
import com.belleria.galridor.network.model.req.ReqAutoLogin
import com.belleria.galridor.network.model.req.ReqInfo
import com.belleria.galridor.network.model.req.ReqLogout
import com.belleria.galridor.network.model.res.Member
import com.belleria.galridor.network.repository.Repository
import com.belleria.galridor.view.activity.BaseActivity
import com.belleria.galridor.widget.util.WidgetUtils

import app.galridor.handlers.ResponseDispatcher
import app.splash.AuthTokenLoginCallback
import app.splash.LoginPushResultHandler
import app.splash.PushSettingResultHandler

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

class LoginManager {
	/**
	 * The getter never returns null: a new Member is made on the first read, or on the next read
	 * after null is assigned, so whether someone is logged in depends on userId.
	 */
	var member: Member? = null
		get() {
			if (field == null) {
				field = Member()
			}
			return field
		}
	/**
	 * Set by savePushMileageDataForAutoLogin and reset to null when requestAutoLogin finds no
	 * usable credentials.
	 */
	internal var mileage: Mileage? = null
	/**
	 * Set true when requestAutoLogin starts; in this class it is cleared only on the branch that
	 * sends no request.
	 */
	var isDoingAutoLogin = false
	/**
	 * Session cookies that resetCookie blanks; ENC_MEM_ID and ENC_PASSWD are not listed, so those
	 * cookies survive unless toLogout is true.
	 */
	private val cookieKeys = arrayOf(
		"JSESSIONID",
		"LATC",
		"WL_APP_INFO",
		"UID"
	)
	/**
	 * Shared by setLogin and logoutProcess, so the event carries the flag set by the latest
	 * caller; success and error post the same event.
	 */
	private val belnoVexListener = object : BelnoVexApiManager.BelnoVexListener {
		var isNotAutoLogin = true
		
		override fun onComplete() {
			LogUtil.e(">> OnBelnoVexListener onComplete()")
			EventBus.getDefault().post(PushDataUpdateEvent(isNotAutoLogin))
		}
		
		override fun onError() {
			LogUtil.e(">> OnBelnoVexListener onError()")
			EventBus.getDefault().post(PushDataUpdateEvent(isNotAutoLogin))
		}
	}
	
	/**
	 * 로그인 정보 초기화
	 * - 단말기에 저장된 auto login 정보와 쿠키 정보를 모두 삭제 함.
	 * - 웹과 원생앱간 이동시 쿠키정보 유지를 위해서는 해당 method 를 사용하면 안됨.
	 */
	fun clearLoginInfo(isAppLogout: Boolean = false) {
		member?.clear()
		// clearAuthorizeData already nulls the stored ENC values, so isAppLogout only decides
		// whether the ENC web cookies are blanked too.
		clearAuthorizeData()
		resetCookie(isAppLogout)
	}
	
	/**
	 * 화이트리스트에 있는 쿠키를 제외하고 모두 삭제
	 */
	fun clearWebViewData(additionalJs: String?, clearData: ClearWebViewData) {
		//쿠키 정리
		clearData.cookieWhiteList?.let { cookieWhiteList ->
			Log.e("LoginManager", "clear Cookies")
			// With a null whitelist no cookie is deleted, but the cache event below is still
			// posted.
			CookieUtil.deleteAllCookieExceptList(cookieWhiteList)
		}
		
		//웹뷰 캐시 초기화 이벤트 발송
		EventBus.getDefault()
			.post(WebViewClearCacheEvent(additionalJs, clearData))
	}
	
	fun clearAutoLoginData() {
		// The cookies are overwritten with empty values and the stored copies nulled, so
		// isAutoLogin and startAutoLoginTimer both see no credentials afterwards.
		val autoLoginCookies = HashMap<String, String>()
		autoLoginCookies["ENC_MEM_ID"] = ""
		autoLoginCookies["ENC_PASSWD"] = ""
		CookieUtil.setWebCookie(autoLoginCookies)
		LFShared.instance?.setString("ENC_MEM_ID", null)
		LFShared.instance?.setString("ENC_PASSWD", null)
	}
	
	/**
	 * Clears the four cookieKeys values plus the stored auto-login pair; PCID, KIOSKYN and
	 * STORE_CODE stay stored.
	 */
	fun clearAuthorizeData() {
		LFShared.instance?.setString("LATC", null)
		LFShared.instance?.setString("JSESSIONID", null)
		LFShared.instance?.setString("WL_APP_INFO", null)
		LFShared.instance?.setString("UID", null)
		LFShared.instance?.setString("ENC_MEM_ID", null)
		LFShared.instance?.setString("ENC_PASSWD", null)
		AppsFlyerManager.shouldSendAutoLoginEvent = false
	}
	
	/**
	 * 회원 정보만 초기화
	 * - 자동로그인 쿠키 정보는 유지함.
	 */
	fun clearMemberData() {
		member?.clear()
		// Only JSESSIONID leaves storage; LATC, UID and the ENC pair stay stored, although
		// resetCookie(false) still blanks the LATC and UID cookies.
		LFShared.instance?.setString("JSESSIONID", null)
		resetCookie(false)
	}
	
	fun resetCookie(toLogout: Boolean = false) {
		try {
			// Cleared first, so the flag is false even when a later step throws.
			AppsFlyerManager.shouldSendAutoLoginEvent = false
			val cookies = HashMap<String, String>()
			for (key in cookieKeys) {
				cookies[key] = ""
			}

			if (toLogout) {
				//로그아웃 시 자동로그인 정보도 삭제
				clearAutoLoginData()
			}

			// For example, version name "5.2.0" gives "LF_GalriDor5.2.0". This replaces the empty
			// value set in the loop above.
			val wlAppInfo = "LF_GalriDor" + AppUtil.applicationVersionName
			cookies["WL_APP_INFO"] = wlAppInfo
			LFShared.instance?.setString("WL_APP_INFO", wlAppInfo)

			//키오스크용 추가 파라미터
			val kioskYn = LFShared.instance?.getString("KIOSKYN", "") ?: ""
			cookies["kioskYN"] = kioskYn

			//매장 코드 쿠키
			val storeCode = LFShared.instance?.getString("STORE_CODE", "") ?: ""
			cookies["storeCode"] = storeCode

			CookieUtil.setWebCookie(cookies)
			AppUtil.clearWebViewScrollMemory()
		} catch (e: Exception) {
			// Whatever step failed, the stored WL_APP_INFO still ends up as the version string.
			e.printStackTrace()
			LFShared.instance?.setString("WL_APP_INFO", "LF_GalriDor" + AppUtil.applicationVersionName)
		}
	}
	
	fun setLogin(toastAvailable: Boolean) {
		val member = this.member ?: return
		
		// Push identity and the marketing request need a userId, while LoginEvent and the widget
		// update happen either way; toastAvailable becomes the flag posted in PushDataUpdateEvent.
		member.userId?.takeIf { it.isExist() }?.let {
			belnoVexListener.isNotAutoLogin = toastAvailable
			BelnoVexApiManager.setIdentity(it)
			PushManager.instance?.requestGetMarketingYn(null, belnoVexListener)
		}
		
		EventBus.getDefault().post(LoginEvent())
		GalriDorApplication.instance?.applicationContext?.let { context ->
			WidgetUtils.setLogInOut(context, true)
			// af_login goes out only when an auto login raised the flag.
			AppsFlyerManager.sendAutoLoginEvent(context)
		}
	}
	
	fun setLogout(
		isForce: Boolean = false,
		showToast: Boolean = false,
		listener: LogoutListener? = null,
		isFromWidget: Boolean = false
	) {
		if (isForce) {
			// Nothing is cleared locally in this branch; the logout request and the handler built
			// from this manager, listener and showToast take over.
			Repository.send(
				Repository.API.LOGOUT,
				ReqLogout(),
				PushSettingResultHandler(
					2,
					this,
					listener,
					showToast
				)
			)
		} else {
			// With isAppLogout false the stored ENC pair is removed but the ENC web cookies are
			// kept.
			logoutProcess(false)
			finishLogout(showToast, listener)
		}
		
		// The widget is marked logged out at once in both branches, before any forced request
		// returns, except when the widget started the logout.
		if (!isFromWidget) {
			GalriDorApplication.instance?.applicationContext?.let { context ->
				WidgetUtils.setLogInOut(context, false)
			}
		}
	}
	
	fun logoutProcess(isAppLogout: Boolean = false) {
		clearLoginInfo(isAppLogout)
		
		// Non-member push is turned off only when the two settings differ; for example member on
		// and non-member on leaves both on.
		if (PushUtil.isOnPushOfMember() != PushUtil.isOnPushOfNotMember()) {
			PushUtil.setOnPushOfNotMember(false)
		}
		
		// After logout the push identity falls back to the advertising id, and the push setting
		// follows the non-member value.
		belnoVexListener.isNotAutoLogin = true
		BelnoVexApiManager.setIdentityByADID()
		BelnoVexApiManager.setPushSetting(PushUtil.isOnPushOfNotMember(), belnoVexListener)
		EventBus.getDefault().post(LoginEvent(isAppLogout))
	}
	
	internal fun finishLogout(showToast: Boolean, listener: LogoutListener?) {
		// The toast needs both showToast and an application context; the listener is called either
		// way.
		if (showToast) {
			GalriDorApplication.instance?.applicationContext?.let {
				ToastManager.show(it, it.getString(R.string.landing_logout_complete_message))
			}
		}
		
		listener?.onLogoutComplete()
	}
	
	/**
	 * 전달된 인증 관련 값 중 존재하는 값만 LFShared 에 저장함.
	 */
	fun updateAuthorizeData(
		latc: String?,
		jSessionId: String?,
		encMemId: String?,
		encPasswd: String?,
		pcid: String?,
		wlAppInfo: String?,
		uid: String?
	) {
		// A value is stored only when it passes isExist, so a null argument leaves the stored
		// value unchanged and this method never erases.
		latc?.takeIf { it.isExist() }?.let {
			LFShared.instance?.setString("LATC", it)
		}
		
		jSessionId?.takeIf { it.isExist() }?.let {
			LFShared.instance?.setString("JSESSIONID", it)
		}
		
		encMemId?.takeIf { it.isExist() }?.let {
			// ENC values also need more than 5 characters: "abcde" is skipped and "abcdef" is
			// stored.
			if (it.length > 5) {
				LFShared.instance?.setString("ENC_MEM_ID", it)
			}
		}
		
		encPasswd?.takeIf { it.isExist() }?.let {
			if (it.length > 5) {
				LFShared.instance?.setString("ENC_PASSWD", it)
			}
		}
		
		pcid?.takeIf { it.isExist() }?.let {
			LFShared.instance?.setString("PCID", it)
		}
		
		wlAppInfo?.takeIf { it.isExist() }?.let {
			LFShared.instance?.setString("WL_APP_INFO", it)
		}
		
		uid?.takeIf { it.isExist() }?.let {
			LFShared.instance?.setString("UID", it)
		}
	}
	
	fun updateAuthorizeDataForWeb(jSessionId: String?, encMemId: String?, encPasswd: String?) {
		LogUtil.i("LoginOut", "cookie update Web")
		// The other values are passed as null and so stay as stored.
		updateAuthorizeData(null, jSessionId, encMemId, encPasswd, null, null, null)
	}
	
	/**
	 * 전달된 값을 웹 쿠키와 LFShared 에 함께 저장함.
	 */
	fun saveLoginCookies(
		jSessionId: String?,
		encMemId: String?,
		encPasswd: String?,
		uid: String?
	) {
		val cookies = HashMap<String, String>()
		
		// jSessionId and uid only need to be non-null here, so an empty string is stored and
		// written as a cookie.
		jSessionId?.let {
			cookies["JSESSIONID"] = it
			LFShared.instance?.setString("JSESSIONID", it)
		}
		
		encMemId?.takeIf { it.length > 5 }?.let {
			cookies["ENC_MEM_ID"] = it
			LFShared.instance?.setString("ENC_MEM_ID", it)
		}
		
		encPasswd?.takeIf { it.length > 5 }?.let {
			cookies["ENC_PASSWD"] = it
			LFShared.instance?.setString("ENC_PASSWD", it)
		}
		
		uid?.let {
			cookies["UID"] = it
			LFShared.instance?.setString("UID", it)
		}
		
		// The cookie write is skipped when every argument was filtered out.
		if (!cookies.isEmpty()) {
			CookieUtil.setWebCookie(cookies)
		}
	}
	
	fun startAutoLoginTimer(gap: Long = AppSettings.AUTO_LOGIN_GAP) {
		// Removing the pending message first keeps at most one auto-login message queued.
		stopAutoLoginTimer()
		
		val encMemId = LFShared.instance?.getString("ENC_MEM_ID", null)
		val encPasswd = LFShared.instance?.getString("ENC_PASSWD", null)
		
		if (encMemId.isExist() && encPasswd.isExist()) {
			// Uses message code 0, the same code stopAutoLoginTimer removes.
			autoLoginHandler.sendEmptyMessageDelayed(0, gap)
		}
	}
	
	fun stopAutoLoginTimer() {
		autoLoginHandler.removeMessages(0)
	}
	
	/**
	 * Each message runs the session variant once; the handler does not schedule another message.
	 */
	private val autoLoginHandler = object : Handler(Looper.getMainLooper()) {
		override fun handleMessage(msg: Message) {
			requestAutoLogin(true)
		}
	}
	
	fun requestAutoLogin(isForSession: Boolean, callback: ((LoginResultDto?) -> Unit)? = null) {
		// A call with a callback goes ahead even during a running auto login, so that caller still
		// gets a result.
		if (isDoingAutoLogin && callback == null) {
			return
		}
		
		isDoingAutoLogin = true
		// The holders themselves go to LoginPushResultHandler, which therefore gets the trimmed
		// values.
		val autoLoginId = Ref.ObjectRef<String?>()
		autoLoginId.element = LFShared.instance?.getString("ENC_MEM_ID", null)
		val autoLoginPw = Ref.ObjectRef<String?>()
		autoLoginPw.element = LFShared.instance?.getString("ENC_PASSWD", null)
		// Worked out before trimming, so it reflects what is stored rather than what is usable.
		val needToClear = autoLoginId.element.isExist() || autoLoginPw.element.isExist()
		autoLoginId.element = autoLoginId.element?.trim()
		autoLoginPw.element = autoLoginPw.element?.trim()

		// Both trimmed values must pass isExist and be longer than 5 characters; for example a
		// 6-character id with a 5-character password sends nothing and clears the stored pair.
		if (autoLoginId.element.isExist() && autoLoginPw.element.isExist()
			&& autoLoginId.element!!.length > 5 && autoLoginPw.element!!.length > 5) {
			val data = ReqAutoLogin(autoLoginId.element, autoLoginPw.element)
			val api =
				if (isForSession) Repository.API.AUTO_LOGIN_SESSION else Repository.API.AUTO_LOGIN
			Repository.send(
				api,
				data,
				LoginPushResultHandler(this, autoLoginId, autoLoginPw, callback)
			)
		} else {
			// The pair is cleared only if something was stored; the callback gets null.
			if (needToClear) {
				clearAutoLoginData()
			}
			mileage = null
			isDoingAutoLogin = false
			callback?.invoke(null)
		}
	}
	
	fun requestInfoApi(callback: ((LoginResultDto?) -> Unit)? = null) {
		// The INFO result goes to a ResponseDispatcher built from 7, this manager and the
		// callback.
		Repository.send(Repository.API.INFO, ReqInfo(), { ResponseDispatcher(7, this, callback).invoke(it) })
	}
	
	fun isIntegratedMember(): Boolean {
		// Needs a login plus exact code matches; status "10" with grade "NN" gives false.
		return (isLoggedIn() && member!!.memberStatusCode == "10" && member!!.gradeCode != "NN")
	}
	
	fun isLoggedIn(): Boolean {
		return member != null && member!!.userId.isExist()
	}
	
	interface LogoutListener {
		fun onLogoutComplete()
	}
	
	fun requestAuthTokenLogin(
		token: String?,
		callback: ((isSuccess: Boolean) -> Unit)?
	) {
		// Without a token the callback gets false and no request is sent; the stored pair is sent
		// trimmed and may be null.
		if (token.isExist()) {
			val encMemId = LFShared.instance?.getString("ENC_MEM_ID", null)?.trim()
			val encPasswd = LFShared.instance?.getString("ENC_PASSWD", null)?.trim()
			
			val reqBody = ReqAuthTokenLogin(
				accessToken = token,
				encryptedMemberId = encMemId,
				encryptedPassword = encPasswd
			)
			Repository.send(
				Repository.API.AUTH_TOKEN_LOGIN,
				reqBody,
				AuthTokenLoginCallback(0, callback)
			)
		} else {
			callback?.invoke(false)
		}
	}
	
	fun savePushMileageDataForAutoLogin(
		activity: BaseActivity?,
		afCode: String?,
		pushId: String?,
		pushDate: String?,
		callback: (() -> Unit)? = null
	) {
		// Replaces any earlier record, along with its callback.
		this.mileage = Mileage(activity, afCode, pushId, pushDate, callback)
	}
	
	companion object {
		private var sharedInstance: LoginManager? = null
		
		@get:JvmName("instance")
		var instance: LoginManager?
			get() {
				// Created on first read; assigning null through the setter makes the next read
				// create a fresh manager.
				if (sharedInstance == null) {
					sharedInstance = LoginManager()
				}
				
				return sharedInstance
			}
			set(value) {
				sharedInstance = value
			}

		@JvmStatic
		fun getInstance() = instance
		
		/**
		 * The same check as requestAutoLogin's send condition, without clearing anything.
		 */
		fun isAutoLogin(): Boolean {
			val autoLoginId = LFShared.instance?.getString("ENC_MEM_ID", null)?.trim()
			val autoLoginPw = LFShared.instance?.getString("ENC_PASSWD", null)?.trim()
			
			return autoLoginId.isExist() && autoLoginPw.isExist()
					&& autoLoginId!!.length > 5 && autoLoginPw!!.length > 5
		}
		
		/**
		 * False when instance is null; otherwise it uses the member's userId test.
		 */
		fun isLoggedIn() = instance?.isLoggedIn() == true
	}
}
