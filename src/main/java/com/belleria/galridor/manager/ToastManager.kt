/*
 * Shows toasts from any Context: for a MainActivity each request is handed to a helper launched in
 * its lifecycleScope, otherwise LFToast builds the toast here. The direct path keeps currentToast
 * so a new toast cancels the previous one. The text show overloads record in lastShownMsg when a
 * message may appear again and drop repeats until then.
 */
package com.belleria.galridor.manager

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Layout
import android.text.Layout.Alignment
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.belleria.galridor.library.common.LFToast
import com.belleria.galridor.view.activity.MainActivity
import app.splash.ShowSpannableToastCopyLambda
import app.splash.ShowSpannableToastLambda
import app.splash.ShowToastLambda
import app.splash.ShowToastWithDurationLambda
import kotlinx.coroutines.launch

object ToastManager {
    private var currentToast: Toast? = null
    /**
     * Duration in milliseconds that the delayed show keeps a toast up for by re-showing it from a
     * timer.
     */
    const val LENGTH_SUPER_LONG = 5000
    @Synchronized
    fun show(context: Context?, resId: Int) {
        context ?: return
        // Resolves the resource and goes through the text overload, so repeat suppression applies.
        show(context, context.getString(resId))
    }

    fun showAlignCenter(context: Context?, msg: String) {
        context ?: return
        val str = SpannableString(msg)
        // Centres the whole message; unlike show, this path has no repeat suppression.
        str.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, msg.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        if (context is MainActivity) {
            context.lifecycleScope.launch {
                ShowSpannableToastLambda(context, str)
            }
        } else {
            currentToast?.cancel()
            currentToast = LFToast.getToast(context, str, Toast.LENGTH_LONG)
            currentToast!!.show()
        }
    }

    // 제목을 굵게 표시한 가운데 정렬 토스트
    fun showHighlight(context: Context?, title:String, msg: String) {
        context ?: return
        // trimIndent drops the blank first and last lines and the shared indent, leaving the
        // title, a newline and the message.
        val text = """
             $title
             $msg
             """.trimIndent()
        val str = SpannableString(text)
        str.setSpan(
            StyleSpan(Typeface.BOLD), 0,
            title.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        str.setSpan(
            AlignmentSpan.Standard(Alignment.ALIGN_CENTER), 0,
            text.length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        if (context is MainActivity) {
            context.lifecycleScope.launch {
                ShowSpannableToastCopyLambda(context, str)
            }
        } else {
            currentToast?.cancel()
            currentToast = LFToast.getToast(context, str, Toast.LENGTH_LONG)
            currentToast!!.show()
        }
    }

    fun showMileageToast(context: Context?, mileage: Int, msg: String) {
        context ?: return

        if (context is MainActivity) {
            context.lifecycleScope.launch {
                app.splash.ShowMileageToast(context, mileage, msg)
            }
        } else {
            currentToast?.cancel()
            currentToast = LFToast.getMileageToast(context, mileage, msg)
            currentToast!!.show()
        }
    }

    /**
     * Maps message text to the time in milliseconds before which it is not shown again; entries
     * are only removed by the super-long timer.
     */
    private val lastShownMsg = HashMap<String, Long?>()
    @Synchronized
    fun show(context: Context?, msg: String) {
        context ?: return
        // An expiry at or after now skips the call: a toast shown at t=1000 stores 3000, so a
        // repeat at t=2500 returns here.
        if (lastShownMsg[msg]?.let { it >= System.currentTimeMillis() } == true) return

        // The MainActivity branch stores no expiry, so only directly shown toasts suppress
        // repeats.
        if (context is MainActivity) {
            context.lifecycleScope.launch {
                ShowToastLambda(context, msg)
            }
        } else {
            currentToast?.cancel()
            currentToast = LFToast.getToast(context, msg, Toast.LENGTH_SHORT)
            currentToast!!.show()
            lastShownMsg[msg] = System.currentTimeMillis() + 2000
        }
    }

    @Synchronized
    fun show(context: Context?, msg: String, delay: Int) {

        context ?: return
        if (lastShownMsg[msg]?.let { it >= System.currentTimeMillis() } == true) return


        if (context is MainActivity) {
            context.lifecycleScope.launch {
                ShowToastWithDurationLambda(context, msg, delay)
            }
        } else {
            currentToast?.cancel()

            // A LENGTH_LONG toast is shown and re-shown each second by a 5000 ms timer; this toast
            // is not stored in currentToast.
            if (delay == LENGTH_SUPER_LONG) {
                val toast = LFToast.getToast(context, msg, Toast.LENGTH_LONG)
                toast.show()
                object : CountDownTimer(LENGTH_SUPER_LONG.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Once the view is gone or hidden, the timer stops and the entry is
                        // removed so the message can show again at once.
                        if (toast.view == null || !toast.view!!.isShown) {
                            cancel()
                            lastShownMsg.remove(msg)
                        } else {
                            toast.show()
                        }
                    }

                    override fun onFinish() {
                        toast.cancel()
                        lastShownMsg.remove(msg)
                    }
                }.start()
                lastShownMsg[msg] = System.currentTimeMillis() + LENGTH_SUPER_LONG
            } else {
                currentToast = LFToast.getToast(context, msg, delay)
                currentToast!!.show()
                // Other delays go straight to LFToast as the duration; the expiry is 2000 ms for
                // Toast.LENGTH_SHORT and 3500 ms for any other value, such as Toast.LENGTH_LONG.
                lastShownMsg[msg] = System.currentTimeMillis() + if (delay == Toast.LENGTH_SHORT) 2000 else 3500
            }
        }
    }
}
