/*
 * Base for app screens that starts the activation coroutine on every creation. It can also show a
 * full-screen block dialog that cannot be dismissed and whose button closes the app. Through its
 * parents it also carries the intro request and the statistics helpers.
 */
package com.belleria.galridor.view.activity

import android.app.Dialog
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics.coroutines.appActivationCoroutine
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.databinding.Normal1button1linesPopupLayoutBinding

abstract class BaseActivity : BaseInitializeActivity() {
    /**
     * Companion state is process-wide: once any activity sets the flag, every activity sees it
     * until the process ends.
     */
    companion object {
        // 인트로 정보를 이미 요청했는지 여부
        var wasRequestIntroInfo: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so the coroutine is cancelled when this activity is destroyed.
        // It starts again for each new instance, including after a configuration change.
        lifecycleScope.launch { appActivationCoroutine(this@BaseActivity) }
    }

    /**
     * 루팅 단말이거나 디버거가 붙어 있으면 사용을 막는 팝업. 확인 버튼은 앱을 종료한다.
     */
    fun showBlockPopup() {
        // A dialog cannot be shown on a window that is going away, so the popup is skipped while
        // finishing or destroyed.
        if (isFinishing || isDestroyed) return
        val binding = Normal1button1linesPopupLayoutBinding.inflate(layoutInflater, null, false)
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(binding.root)
        // Not cancelable, so a back press or an outside touch leaves it up and the close button is
        // the only way out.
        dialog.setCancelable(false)
        binding.tvDescription.text = "보안 위험이 있는 단말(루팅 또는 디버깅)에서는 앱을 사용할 수 없습니다."
        binding.btnClose.setOnClickListener {
            dialog.dismiss()
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity.
            finishAffinity()
        }
        dialog.show()
    }
}
