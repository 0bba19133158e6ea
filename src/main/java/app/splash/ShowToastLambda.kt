/*
 * Shows sentence as a short toast; context must be a MainActivity or the cast throws.
 */
package app.splash

import android.content.Context
import android.widget.Toast
import com.belleria.galridor.view.activity.MainActivity

suspend fun ShowToastLambda(context: Context, sentence: String) {
                (context as MainActivity).showToast(sentence, Toast.LENGTH_SHORT)
            }
