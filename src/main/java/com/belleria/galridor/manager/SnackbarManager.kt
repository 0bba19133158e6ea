/*
 * Shows dark translucent snackbars on MainActivity with text of up to ten lines. The resource-id
 * variant anchors on the binding root and the string variant on the content view's first child.
 * showAction adds a colored action button and uses the long duration.
 */
package com.belleria.galridor.manager

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.belleria.galridor.view.activity.MainActivity

object SnackbarManager {


    fun show(activity: MainActivity, resId: Int, length: Int = Snackbar.LENGTH_SHORT) {
        Snackbar.make(activity.activityMainBinding.root, resId, length).let {
            // R is the Material library's R, so snackbar_text is the text view inside the
            // snackbar's own layout.
            it.view.findViewById<TextView>(R.id.snackbar_text).apply {
                maxLines = 10
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            // Alpha 150 of 255 gives black at about 59 percent opacity, shared by all three
            // variants.
            it.view.setBackgroundColor(Color.argb(150, 0, 0, 0))
            it.show()
        }
    }

    fun showAction(
        activity: MainActivity?,
        msgResId: Int,
        actionColorResId: Int,
        actionStringResId: Int,
        action: () -> Unit
    ) {
        // A null activity shows nothing; the mainActivity label lets the inner apply use the
        // activity as a Context.
        activity?.apply mainActivity@{
            Snackbar.make(activityMainBinding.root, getString(msgResId), Snackbar.LENGTH_LONG)
                .apply {
                    setActionTextColor(ContextCompat.getColor(this@mainActivity, actionColorResId))
                    setAction(
                        getString(actionStringResId)
                    ) { action() }
                    view.findViewById<TextView>(R.id.snackbar_text).apply {
                        maxLines = 10
                    }
                    view.setBackgroundColor(Color.argb(150, 0, 0, 0))
                    show()
                }
        }
    }

    fun show(activity: MainActivity, msg: String, length: Int = Snackbar.LENGTH_SHORT) {
        activity.findViewById<ViewGroup>(android.R.id.content).apply {
            // The text is centered as in the resource-id variant, unlike in showAction.
            Snackbar.make(getChildAt(0), msg, length).let {
                it.view.findViewById<TextView>(R.id.snackbar_text).let {
                    it.maxLines = 10
                    it.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
                it.view.setBackgroundColor(Color.argb(150, 0, 0, 0))
                it.show()
            }
        }
    }
}
