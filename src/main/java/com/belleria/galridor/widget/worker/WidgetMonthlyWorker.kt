/*
 * A WorkManager worker that sets the stored monthly-alarm flag to false, then calls
 * WidgetUtils.updateToZeroWidget and reports success.
 */
package com.belleria.galridor.widget.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.widget.util.WidgetUtils

class WidgetMonthlyWorker(appContext: Context, workerParameters: WorkerParameters) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        // Because of the safe call, a missing LFShared instance leaves the flag unchanged, but the
        // widget update below still runs.
        LFShared.getInstance()?.setBoolean("KEY_WIDGET_MONTHLY_ALARM_SET", false)
        WidgetUtils.updateToZeroWidget(applicationContext)

        LogUtil.e("WidgetProvider", "WidgetMonthlyWorker done.")

        return Result.success()
    }
}
