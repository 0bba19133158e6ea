// Stand-in for the Naver login SDK (com.navercorp.nid:oauth, served by no registry): NidLoginButton.
package com.navercorp.nid.oauth.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.navercorp.nid.oauth.util.NidOAuthCallback

class NidLoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    companion object {
        /** Launcher and callback the button's login answers to (the SDK's names). */
        @JvmField var d: ActivityResultLauncher<Intent>? = null
        @JvmField var e: NidOAuthCallback? = null
    }
}
