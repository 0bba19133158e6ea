/*
 * Passes the activity's Application to AppEventsLogger.activateApp so the Facebook SDK records an
 * activation.
 */
package app.analytics.coroutines

import com.facebook.appevents.AppEventsLogger
import com.belleria.galridor.view.activity.BaseActivity

suspend fun appActivationCoroutine(activity: BaseActivity) {

    // App activation을 Facebook 으로 보냄
    val application = activity.application

    AppEventsLogger.activateApp(application)

}
