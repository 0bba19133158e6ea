/*
 * Shows a full-screen, non-cancelable dialog built from the given layout and reports the user's
 * choice to an optional ICustomDialogListener. Both buttons stop any countdown, dismiss, then call
 * onNo or onYes. For KIOSK_LOGOUT, a 30-second countdown updates txtTimer and reports onYes on
 * expiry. The timer sits in a companion field that every instance shares.
 */
package com.belleria.galridor.library.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.utils.LogUtil
import kr.co.pritavio.lgfashionshop.v28.R

@SuppressLint("StaticFieldLeak")
class TwoButtonDialog(
    context: Context,
    @LayoutRes layoutId: Int,
    val listener: ICustomDialogListener? = null
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    object DialogLayoutId {
        const val KIOSK_LOGOUT = R.layout.dialog_kiosk_logout
        const val PUSH_MARKETING = R.layout.dialog_push_marketing
        const val PUSH_DEVICE = R.layout.dialog_push_device
    }

    // [공통] 카운트 다운 타이머 (KIOSK 자동 로그아웃 다이얼로그에서 사용)
    companion object {
        var kioskTimer: CountDownTimer? = null
    }

    init {
        setCancelable(false)
        setContentView(layoutId)

        // Only the kiosk logout layout gets a countdown.
        if (layoutId == DialogLayoutId.KIOSK_LOGOUT) {
            val txtTimer = findViewById<TextView>(R.id.txtTimer)
            kioskTimer = object : CountDownTimer(30000, 1000) {
                override fun onFinish() {
                    // Leaves the dialog untouched when isAliveActivity reports false.
                    if (!isAliveActivity(context)) return

                    // onYes fires on expiry only while the dialog is still visible.
                    if (isShowing) {
                        LogUtil.e("!!!", "REAL?")
                        listener?.onYes()
                    }
                    dismiss()

                    clearTimer()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Shows truncated whole seconds, e.g. 29500 ms displays 29.
                    txtTimer.text = (millisUntilFinished / 1000).toString()
                }
            }

            kioskTimer!!.start()
        }

        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            clearTimer()
            dismiss()
            listener?.onNo()
        }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            clearTimer()
            dismiss()
            listener?.onYes()
        }
    }

    /**
     * Nulling the shared field makes a second call a no-op.
     */
    private fun clearTimer() {
        kioskTimer?.cancel()
        kioskTimer = null
    }
}
