/*
 * Shows spannableString as a long toast through MainActivity.showToast; a context of any other
 * type fails the cast.
 */
package app.splash

import android.content.Context
import android.text.SpannableString
import android.widget.Toast
import com.belleria.galridor.view.activity.MainActivity

suspend fun ShowSpannableToastLambda(context: Context, spannableString: SpannableString) {
                (context as MainActivity).showToast(spannableString, Toast.LENGTH_LONG)
            }
