// Stand-in for the Naver login SDK (com.navercorp.nid:oauth, served by no registry): NaverIdLoginSDK.
package com.navercorp.nid

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.navercorp.nid.oauth.util.NidOAuthCallback

object NaverIdLoginSDK {
    fun authenticate(context: Context, launcher: ActivityResultLauncher<Intent>) = NidOAuth.requestLogin(context, launcher)

    fun authenticate(context: Context, callback: NidOAuthCallback) = NidOAuth.requestLogin(context, callback)
}
