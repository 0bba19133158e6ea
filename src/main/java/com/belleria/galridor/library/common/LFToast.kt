/*
 * Builds custom-layout Toasts placed bottom-centre with a vertical offset of dipToPx(65), but
 * never shows them, so callers must call show(). The three getToast overloads differ only in how
 * the message text is supplied and use the caller's duration. getMileageToast inflates a separate
 * data-bound layout, always uses the long duration, and makes its background taller when mileage
 * is positive.
 */
package com.belleria.galridor.library.common

import android.content.Context
import android.text.Spannable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import com.belleria.galridor.library.common.utils.CommUtil
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.LayoutMileageToastBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.LayoutToastBinding

object LFToast {

    fun getToast(context: Context, message: String, length: Int): Toast {
        val binding = LayoutToastBinding.inflate(LayoutInflater.from(context))
        binding.tvMessage.text = message

        return Toast(context).apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dipToPx(65))
            // The caller's length should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
            duration = length
            view = binding.root
        }
    }

    /**
     * A Spannable keeps its styling spans, such as colours, in the toast text.
     */
    fun getToast(context: Context, message: Spannable, length: Int): Toast {
        val binding = LayoutToastBinding.inflate(LayoutInflater.from(context))
        binding.tvMessage.text = message

        return Toast(context).apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dipToPx(65))
            duration = length
            view = binding.root
        }
    }

    fun getToast(context: Context, resId: Int, length: Int): Toast {
        val binding = LayoutToastBinding.inflate(LayoutInflater.from(context))
        // getText keeps any styling markup from the resource, which getString would drop.
        binding.tvMessage.text = context.getText(resId)

        return Toast(context).apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dipToPx(65))
            duration = length
            view = binding.root
        }
    }

    fun getMileageToast(context: Context, mileage: Int, message: String): Toast {
        val binding = LayoutMileageToastBinding.inflate(LayoutInflater.from(context))
        // For example, mileage 500 sets both flags, 499 shows mileage without the over-500 flag,
        // and 0 or a negative value hides the mileage line.
        binding.isOver500 = (mileage >= 500)
        binding.showMileage = (mileage > 0)
        binding.mileage = CommUtil.numberFormat(mileage)
        binding.message = message

        if (mileage > 0) {
            // This cast requires toastBackground to sit inside a LinearLayout, or it throws
            // ClassCastException.
            val params = binding.toastBackground.layoutParams as LinearLayout.LayoutParams
            // taller background when the mileage line is shown
            params.height = context.resources.getDimensionPixelSize(R.dimen.toast_mileage_height)
            binding.toastBackground.layoutParams = params
        }

        return Toast(context).apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dipToPx(65))
            // The duration is fixed here because this method takes no length parameter.
            this.duration = Toast.LENGTH_LONG
            view = binding.root
        }
    }
}
