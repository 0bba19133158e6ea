// Stand-in for the Naver login SDK (com.navercorp.nid:oauth, served by no registry): NidOAuth.
// There is no Naver server or login screen: a login completes at once with tokens made for it.
package com.navercorp.nid

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.navercorp.nid.oauth.util.NidOAuthCallback
import java.util.UUID

object NidOAuth {
    var accessToken: String? = null
        private set
    var refreshToken: String? = null
        private set

    private fun login() {
        accessToken = UUID.randomUUID().toString()
        refreshToken = UUID.randomUUID().toString()
    }

    /** Set by a test to play the user closing the login screen: the next login fails. */
    var cancelNextLogin = false

    fun requestLogin(context: Context, callback: NidOAuthCallback) {
        if (cancelNextLogin) {
            cancelNextLogin = false
            callback.onFailure("user_cancel", "user cancelled")
            return
        }
        login()
        callback.onSuccess()
    }

    /** No login screen to start: the login is made at once and the launcher is not used. */
    fun requestLogin(context: Context, launcher: ActivityResultLauncher<Intent>) {
        login()
    }

    fun disconnect(callback: NidOAuthCallback) {
        if (accessToken == null) {
            callback.onFailure("no_token", "not logged in")
            return
        }
        accessToken = null
        refreshToken = null
        callback.onSuccess()
    }
}
