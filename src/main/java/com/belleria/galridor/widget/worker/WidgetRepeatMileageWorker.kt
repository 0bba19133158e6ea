/*
 * A WorkManager worker that calls WidgetUtils.updateMileageWidget with the application context,
 * logs completion under the WidgetProvider tag and reports success.
 */
package com.belleria.galridor.widget.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.widget.util.WidgetUtils

class WidgetRepeatMileageWorker(appContext: Context, workerParameters: WorkerParameters) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        WidgetUtils.updateMileageWidget(applicationContext)

        LogUtil.e("WidgetProvider", "WidgetRepeatMileageWorker done.")

        // Success is reported whenever the update returns without throwing, so WorkManager does
        // not retry this run.
        return Result.success()
    }
}
