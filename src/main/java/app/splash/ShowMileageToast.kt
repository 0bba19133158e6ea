/*
 * A suspend wrapper that builds the mileage toast and shows it immediately; its body has no
 * suspension point of its own.
 */
package app.splash

import android.content.Context
import com.belleria.galridor.library.common.LFToast

/**
 * Mileage toast for a MainActivity context; a mileage of 0 or less shows only the message.
 */
suspend fun ShowMileageToast(context: Context, mileage: Int, msg: String) {
    LFToast.getMileageToast(context, mileage, msg).show()
}
