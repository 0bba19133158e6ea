/*
 * Launcher screen that forwards its intent data and extras to PermissionCheckActivity, then
 * finishes at once without a transition animation, so it never stays in the back stack.
 */
package com.belleria.galridor.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 런처 액티비티. 받은 data/extras 를 그대로 권한 안내(IntroFragment) 화면으로 넘긴다.
 */
class IntroActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val next = Intent(this, PermissionCheckActivity::class.java)
        next.data = intent.data
        // Extras are copied only when present; the data URI is copied even when null.
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        overridePendingTransition(0, 0)
        finish()
    }
}
