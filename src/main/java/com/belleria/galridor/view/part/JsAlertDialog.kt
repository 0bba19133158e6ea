/*
 * Wraps an AlertDialog that answers a page's JavaScript alert, confirm or prompt through the
 * JsResult it holds. create builds the dialog: it adds a text field when defaultValue is
 * non-empty, and a cancel button only when isConfirm is true. show displays that dialog, so create
 * must run first. Every exit path cancels the result through cancelResult unless OK already
 * confirmed it. Clearing result after either answer makes later cancel calls do nothing, so the
 * page gets one answer.
 */
package com.belleria.galridor.view.part

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.widget.EditText
import com.belleria.galridor.library.common.isAliveActivity
import kr.co.pritavio.lgfashionshop.v28.R

class JsAlertDialog(
    val context: Context?,
    var message: String?,
    var defaultValue: String?,
    var result: JsResult?,
    var isConfirm: Boolean,
    var cancelable: Boolean,
) {
    var alertDialog: AlertDialog? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null

    fun cancelResult() {
        // result is cleared after cancelling, so repeated calls do nothing.
        try {
            if (result != null) {
                result?.cancel()
                result = null
            }
        } catch (ignore: Exception) {
        }
    }

    fun create() {
        try {
            // Without a context no dialog can be built, so the page's request is cancelled at
            // once.
            if (context == null) {
                cancelResult()
                return
            }
            // Any dialog already built by this object is dismissed before a new one is made.
            if (alertDialog != null) {
                dismiss()
            }
            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)

            var promptInput: EditText? = null
            // A text field appears only for a non-empty default. An empty default gives no field,
            // and OK then confirms without text.
            if (!TextUtils.isEmpty(defaultValue)) {
                val input = EditText(context)
                input.isSingleLine = true
                input.setText(defaultValue)
                builder.setView(input)
                promptInput = input
            }

            val str = context.getString(R.string.js_ok)
            builder.setPositiveButton(str) { dialog, which ->
                val input = promptInput
                val current = result
                // A prompt with a text field confirms with the typed text; anything else gets a
                // plain confirm.
                if (current is JsPromptResult && input != null) {
                    current.confirm(input.text.toString())
                } else {
                    current?.confirm()
                }
                // Cleared before the listener runs, so the dismiss listener fired when the dialog
                // closes finds no result to cancel.
                result = null
                positiveListener?.onClick(dialog, which)
            }

            if (isConfirm) {
                builder.setNegativeButton(
                    context.getString(R.string.js_cancel)
                ) { dialog, which ->
                    cancelResult()
                    negativeListener?.onClick(dialog, which)
                }
            }

            // Back press, outside touch and any dismiss not preceded by OK all cancel the result.
            builder.setOnCancelListener { cancelResult() }
            builder.setOnDismissListener { cancelResult() }
            builder.setCancelable(cancelable)

            alertDialog = builder.create()
        } catch (ignore: Exception) {
            cancelResult()
        }
    }

    fun dismiss() {
        cancelResult()
        alertDialog?.dismiss()
        alertDialog = null
    }

    fun show() {
        try {
            // When the activity is no longer alive, the result is cancelled instead of showing the
            // dialog.
            if (!context.isAliveActivity()) {
                cancelResult()
                return
            }
            // Shows nothing when create has not run or did not build a dialog.
            alertDialog?.show()
        } catch (ignore: Exception) {
            cancelResult()
        }
    }
}
