/*
 * Shows IntroFragment as the first screen and passes this activity's launch extras to it as
 * arguments. A companion field exposes the running instance, so other code can later call
 * startActivityAndFinish to move on. That field is set at the end of onCreate and cleared in
 * onDestroy.
 */
package com.belleria.galridor.view.activity

import android.content.Intent
import android.os.Bundle
import com.belleria.galridor.view.fragment.container.IntroFragment
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.ActivityPermissionCheckBinding

class PermissionCheckActivity : BaseActivity() {
    // 본 액티비티 클래스의 객체가 필요한 경우 instance 변수를 사용하면 됨..
    // 다만, 액티비티가 destroy 되면 null 이 되므로 NPE 주의...
    companion object {
        var instance: PermissionCheckActivity? = null
        const val IS_INTRO_STARTED = "isIntroStarted"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityPermissionCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportFragmentManager.beginTransaction()
                .replace(R.id.containerActivityRoot, IntroFragment().also {
                    it.arguments = intent.extras
                }).commit()

        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    fun startActivityAndFinish(intent: Intent?) {
        intent?.run {
            // CLEAR_TOP with SINGLE_TOP reuses a copy of the target activity already in the task
            // instead of stacking a new one. The zero transition values then let the switch and
            // finish happen without animation.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }
}
