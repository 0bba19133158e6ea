/*
 * Handles incoming FCM messages for BelnoVex: onMessageReceived drops every message while kiosk
 * mode is on and otherwise passes it to the SDK base class. onMessage processes only bundles whose
 * data.src is "fp", case-insensitively. For those it stores the receive time per msgTag in
 * PushUtil, rewrites data.time as epoch milliseconds, may switch the app icon while the app is in
 * the background, and shows a notification whose tap opens DeepLinkActivity carrying the whole
 * bundle. Each stage has its own try block, so a failure in one does not stop the later ones.
 */
package com.belleria.galridor.library.belnovex

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.belnovex.android.FingerNotification
import com.belnovex.android.BelnoVexFcmListener
import com.google.firebase.messaging.RemoteMessage
import com.belleria.galridor.R
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.urlEncode
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.KioskManager
import com.belleria.galridor.view.activity.DeepLinkActivity
import com.belleria.galridor.view.activity.MainActivity

/**
 * Receives FCM messages for BelnoVex and builds the notification itself.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class BelnoVexIntentService : BelnoVexFcmListener() {

    override fun onMessage(context: Context?, data: Bundle?) {
        val TAG = "BelnoVex"
        LogUtil.i(TAG, "onMessage() : $data")
        if (data != null && "fp".equals(data.getString("data.src"), true)) {
            try {
                val strDate = data?.getString("data.time")
                val msgTag = data?.getString("data.msgTag")
                // If conversion yields null, timestamp?.time.toString() gives the string "null",
                // and that text is what gets saved and written back into data.time.
                var timestamp = CommUtil.convertStringToTimestamp(strDate)
                val lastReceivedDate = timestamp?.time.toString()
                if (msgTag != null) {
                    PushUtil.savePushLastReceived(lastReceivedDate, msgTag)
                }
                data?.putString("data.time", lastReceivedDate)

                // remove the color keys from the payload
                data?.remove("data.bgcolor")
                data?.remove("data.fontcolor")

            } catch (e: Exception) { }

            try {
                // The background and activity check runs again after checkEventIconPeriod and
                // setNeedChangeIcon, because the icon switches only once AppUtil.isNeedChangeIcon
                // has been updated by them.
                if (GalriDorApplication.isBackground() && !MainActivity.instance.isAliveActivity() && context != null) {
                    AppUtil.checkEventIconPeriod()
                    AppUtil.setNeedChangeIcon(context)
                    if (GalriDorApplication.isBackground() && !MainActivity.instance.isAliveActivity() && AppUtil.isNeedChangeIcon) {
                        AppUtil.setEventIcon(context)
                    }
                }
            } catch (e: Exception) { }

            // use deeplink
            try {
                val intent = Intent(context, DeepLinkActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val weblink = data?.getString("data.weblink")
                if (weblink.isExist()) {
                    try {
                        // The weblink is URL-encoded so it stays a single webViewUrl query value;
                        // without a weblink the intent carries no data URI, only the bundle extra.
                        intent.setData(Uri.parse("galridor://landing/push?webViewUrl=${weblink.urlEncode()}"))
                    } catch (e: Exception) { }
                }

                intent.putExtra("data", data)

                // FLAG_IMMUTABLE is added from Android M on, and FLAG_CANCEL_CURRENT replaces any
                // pending intent with the same request code.
                val pendingFlags = if (DeviceUtil.isOverM()) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }

                // The request code is the current time cut to Int, so messages arriving at
                // different moments get different codes and FLAG_CANCEL_CURRENT does not cancel
                // the intents of notifications already shown.
                val pendingIntent = PendingIntent.getActivity(this, System.currentTimeMillis().toInt(), intent, pendingFlags)
                val fingerNotification = FingerNotification(this)
                fingerNotification.setNotificationIdentifier(PushUtil.NOTIFICATION_ID)
                fingerNotification.setIcon(R.drawable.ic_notification)
                fingerNotification.setLargeIcon(BitmapFactory.decodeResource(resources, AppUtil.pushIconId))

                fingerNotification.setColor(Color.parseColor("#000000"))
                // Notification channels exist only from Android O on; the channel id falls back to
                // "channel_id" when the context is null.
                if (DeviceUtil.isOverO()) {
                    fingerNotification.setShowBadge(true)
                    val channelId = context?.getString(R.string.default_channel_id) ?: "channel_id"
                    fingerNotification.createChannel(channelId, "channel_name")
                }
                fingerNotification.showNotification(data, pendingIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * In kiosk mode the method returns before the super call, so the SDK never sees the message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (KioskManager.isKioskMode()) {
            return
        }
        super.onMessageReceived(remoteMessage)
    }
}
