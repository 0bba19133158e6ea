/*
 * Shows copiedSpannable as a long toast; the cast throws ClassCastException unless context is a
 * MainActivity.
 */
package app.splash

import android.content.Context
import android.text.SpannableString
import android.widget.Toast
import com.belleria.galridor.view.activity.MainActivity

suspend fun ShowSpannableToastCopyLambda(context: Context, copiedSpannable: SpannableString) {
                (context as MainActivity).showToast(copiedSpannable, Toast.LENGTH_LONG)
            }
