/*
 * Draws a text range in a given colour, optionally underlined and shrunk, and passes clicks with
 * the tag's text and id to an optional listener.
 */
package com.belleria.galridor.library.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TagClickableSpan(val tagText: String, val tagId: Int, val color: Int, val fontSizeDiff: Float, val isUnderline: Boolean = false) : ClickableSpan() {

    var onClickListener: OnTextClickListener? = null

    override fun onClick(widget: View) {
        onClickListener?.onClick(tagText, tagId)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        // Only a positive diff shrinks the text, so 14px minus 2 gives 12px.
        if (fontSizeDiff > 0) ds.textSize = ds.textSize - fontSizeDiff
        ds.isUnderlineText = isUnderline
    }

    interface OnTextClickListener {
        fun onClick(tagText: String, tagId: Int)
    }
}
