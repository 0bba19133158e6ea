// Stand-in for the BelnoVex push SDK (vendor AAR, served by no registry): FingerNotification,
// posts a received push through the NotificationManager.
package com.belnovex.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

public class FingerNotification {
    private final Context context;
    private int identifier;
    private int icon;
    private Bitmap largeIcon;
    private int color;
    private boolean showBadge;
    private String channelId;

    public FingerNotification(Context context) {
        this.context = context;
    }

    public void setNotificationIdentifier(int identifier) { this.identifier = identifier; }
    public void setIcon(int icon) { this.icon = icon; }
    public void setLargeIcon(Bitmap largeIcon) { this.largeIcon = largeIcon; }
    public void setColor(int color) { this.color = color; }
    public void setShowBadge(boolean showBadge) { this.showBadge = showBadge; }

    /** Android O and later: notifications go to this channel, created with the badge setting. */
    public void createChannel(String id, String name) {
        channelId = id;
        if (Build.VERSION.SDK_INT < 26) return;
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setShowBadge(showBadge);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /** Title and text come from the push's data.title and data.message. */
    public void showNotification(Bundle data, PendingIntent contentIntent) {
        String text = SPUtility.unescapeHtml(data.getString("data.message"));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setLargeIcon(largeIcon)
                .setColor(color)
                .setContentTitle(SPUtility.unescapeHtml(data.getString("data.title")))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(identifier, builder.build());
    }
}
