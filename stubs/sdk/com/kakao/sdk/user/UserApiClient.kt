// Stand-in for the Kakao SDK (com.kakao.sdk:v2-user, served by no registry): UserApiClient.
// There is no Kakao server: a login completes at once with a token made for it.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import java.util.UUID

class UserApiClient {
    private var token: OAuthToken? = null

    fun isKakaoTalkLoginAvailable(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage("com.kakao.talk") != null

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) = login(callback)

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) = login(callback)

    /**
     * The context goes unused and no error is ever returned; Kakao's client uses the context to
     * open KakaoTalk or the account login.
     */
    private fun login(callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val made = OAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString())
        token = made
        callback(made, null)
    }

    fun unlink(callback: (error: Throwable?) -> Unit) {
        if (token == null) {
            callback(IllegalStateException("not logged in"))
            return
        }
        token = null
        callback(null)
    }

    companion object {
        val instance by lazy { UserApiClient() }
    }
}
