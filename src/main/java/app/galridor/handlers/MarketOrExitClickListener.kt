/*
 * Handles a click in one of two ways chosen by mode. Mode 0 opens the market link from
 * GalriDorConst with a view intent and shows the version alert toast if starting it throws. Any
 * other mode finishes every activity in the task affinity and then ends the process.
 */
package app.galridor.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.manager.ToastManager
import kotlin.system.exitProcess
import kr.co.pritavio.lgfashionshop.v28.R

class MarketOrExitClickListener(val context: Context, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                try {
                    val mRequestIntent = Intent(Intent.ACTION_VIEW)
                    mRequestIntent.data =
                        Uri.parse(GalriDorConst.INTENT_MARKET_GALRIDOR)
                    // startActivity throws when no installed app can handle the link, so the catch
                    // below is the usual path on such devices.
                    context.startActivity(mRequestIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastManager.show(context, context.getString(R.string.version_alert))

                }
            }
            else -> {
                run {
                    // A non-Activity context makes the cast throw; that exception is swallowed, so
                    // exitProcess still runs and the process ends anyway.
                    try {
                        (context as Activity).finishAffinity()
                    } catch (ignored: Exception) {
                    }
                    try {
                        System.runFinalization()
                        exitProcess(0)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }
}
