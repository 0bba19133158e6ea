/*
 * Passes sentence and the given duration to MainActivity.showToast; any non-MainActivity context
 * throws on the cast.
 */
package app.splash

import android.content.Context
import com.belleria.galridor.view.activity.MainActivity

suspend fun ShowToastWithDurationLambda(context: Context, sentence: String, duration: Int) {
                (context as MainActivity).showToast(sentence, duration)
            }
