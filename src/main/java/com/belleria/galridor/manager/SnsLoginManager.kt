/*
 * Signs a user in through the Naver or Kakao SDK, chosen by a one-letter type code, and hands the
 * access and refresh tokens to a callback supplied by the caller, or disconnects the app from that
 * provider. The object keeps no state of its own; on success the tokens come either from the Naver
 * SDK or from the Kakao token object.
 */
package com.belleria.galridor.manager

import android.content.Context
import com.kakao.sdk.user.UserApiClient
import com.belleria.galridor.library.common.utils.LogUtil
import com.navercorp.nid.NidOAuth
import com.navercorp.nid.oauth.util.NidOAuthCallback

object SnsLoginManager {

    private const val TAG = "SnsLoginManager"

    /**
     * The callback runs with both tokens on success and with (null, null) on a Naver failure, a
     * null Kakao token, or any type other than "N" or "K", including null.
     */
    fun login(context: Context, type: String?, callback: (token: String?, refreshToken: String?) -> Unit) {
        // Kakao uses the KakaoTalk app when it is installed and the account login otherwise; in
        // both paths the error argument is dropped and only the presence of a token decides the
        // result.
        when (type) {
            "N" -> {
                NidOAuth.requestLogin(context, object : NidOAuthCallback {
                    override fun onSuccess() {
                        // Naver reports success without arguments, so both tokens are read back
                        // from NidOAuth here.
                        val acToken = NidOAuth.accessToken
                        LogUtil.d(TAG, "Naver Login Successful.")
                        callback.invoke(acToken, NidOAuth.refreshToken)
                    }

                    override fun onFailure(errorCode : String, errorDesc: String) {
                        LogUtil.d(TAG, "Naver Login Failed. - $errorCode / $errorDesc")
                        callback.invoke(null, null)
                    }
                })
            }
            "K" -> {
                // 카카오톡 설치 여부 확인
                if (UserApiClient.instance.isKakaoTalkLoginAvailable(context)) {

                    // 카카오톡 로그인
                    UserApiClient.instance.loginWithKakaoTalk(context) { token, _ ->
                        token?.let { callback.invoke(it.accessToken, it.refreshToken) } ?: run { callback.invoke(null, null) }
                    }
                } else {

                    // 카카오 계정 로그인
                    UserApiClient.instance.loginWithKakaoAccount(context) { token, _ ->
                        token?.let { callback.invoke(it.accessToken, it.refreshToken) } ?: run { callback.invoke(null, null) }
                    }
                }
            }
            else -> {
                callback.invoke(null, null)
            }
        }
    }

    /**
     * The caller gets no result: the Naver outcome is only logged, the Kakao result is dropped by
     * the empty lambda, and unknown types do nothing.
     */
    fun unlink(type: String) {
        when (type) {
            "N" -> {
                NidOAuth.disconnect(object : NidOAuthCallback {
                    override fun onSuccess() {
                        LogUtil.d(TAG, "Naver Disconnect Successful.")
                    }

                    override fun onFailure(errorCode : String, errorDesc: String) {
                        LogUtil.d(TAG, "Naver Disconnect Failed. - $errorCode / $errorDesc")
                    }
                })
            }
            "K" -> {
                UserApiClient.instance.unlink {
                }
            }
            else -> {
            }
        }
    }
}
