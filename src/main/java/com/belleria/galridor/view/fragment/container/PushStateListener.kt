package com.belleria.galridor.view.fragment.container

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.PushManager

/**
 * After the push SDK completes, a member gets a marketing-consent query and an identity. A
 * non-member gets either a device fetch or the non-member push setting, then an ADID identity.
 */
class PushStateListener : BelnoVexApiManager.BelnoVexListener {

	override fun onComplete() {
		if (LoginManager.isLoggedIn()) {
			// 마케팅 수신 동의 상태 조회
			PushManager.instance?.requestGetMarketingYn(null)

			// 로그인 했다면 BelnoVexApiManager 에 로그인 데이터 세팅
			BelnoVexApiManager.setIdentity(LoginManager.instance?.member?.userId, false)
		} else {
			// 핑거푸시 설정 값 푸시로컬 값으로 설정.
			if (LFShared.getInstance()?.getBoolean("KEY_LOCAL_BELNOVEX_SETTING_VAL", false) == true) {
				// The device fetch result is ignored, since both callbacks are empty.
				BelnoVexApiManager.getDevice(false, object : BelnoVexApiManager.BelnoVexListener {
					override fun onComplete() {}
					override fun onError() {}
				})
			} else {
				// 로그인을 안한 상태
				BelnoVexApiManager.setPushSetting(PushUtil.isOnPushOfNotMember(), null)
			}

			// ADINFO 값 전송
			BelnoVexApiManager.setIdentityByADID(false)
		}
	}

	/**
	 * Errors are not handled, so no identity or setting is sent on failure.
	 */
	override fun onError() {

	}
}
