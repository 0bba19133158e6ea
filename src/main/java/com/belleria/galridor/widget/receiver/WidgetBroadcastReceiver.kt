/*
 * Handles device boot and app replacement broadcasts. On each, it re-schedules the monthly widget
 * job if its stored flag is set. After an app update it also refreshes the roulette and mileage
 * widgets, skipping either one whose stored last-update time is within 3000 ms of now.
 */
package com.belleria.galridor.widget.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.widget.util.WidgetUtils

class WidgetBroadcastReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {

        LogUtil.e("WidgetProvider", "WidgetBroadcastReceiver onReceive : action = ${intent?.action} / context == null ? ${context == null}")
        if ( context == null ) {
            return
        }

        if ( intent?.action == Intent.ACTION_BOOT_COMPLETED ) {
            WidgetUtils.checkAndSetMonthlyWorkIfIsExisted(context)
        }
        else if ( intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED ) {
            // 앱 업데이트 시
            WidgetUtils.checkAndSetMonthlyWorkIfIsExisted(context)
            val current = System.currentTimeMillis()
            var last = LFShared.getInstance()?.getLong("KEY_LAST_UPDATE_MILLIS_ROULETTE", 0L) ?: 0L
            // A stored time 1000 ms before now gives a gap of 1000, which is not over 3000, so the
            // roulette refresh is skipped. A missing key reads as 0, so the refresh runs.
            var diff = (current - last) > 3000L
            if ( diff ) {
                WidgetUtils.updateRouletteWidget(context)
            }
            last = LFShared.getInstance()?.getLong("KEY_LAST_UPDATE_MILLIS_MILEAGE", 0L) ?: 0L
            diff = (current - last) > 3000L
            if ( diff ) {
                WidgetUtils.updateMileageWidget(context)
            }

        }

    }

}
