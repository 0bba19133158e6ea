// Stand-in for the BelnoVex push SDK (vendor AAR, served by no registry): BelnoVexFcmListener,
// the FCM service that keeps each push for the push list and hands it to onMessage.
package com.belnovex.android;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public abstract class BelnoVexFcmListener extends FirebaseMessagingService {

    /** data holds the push's fields, each named "data." + its FCM data key. */
    public abstract void onMessage(Context context, Bundle data);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle data = new Bundle();
        for (Map.Entry<String, String> e : remoteMessage.getData().entrySet()) {
            String key = e.getKey();
            data.putString(key.startsWith("data.") ? key : "data." + key, e.getValue());
        }
        BelnoVexManager.getInstance(this).keepPush(data);
        onMessage(this, data);
    }

    @Override
    public void onNewToken(String token) {
        GCMConstants.setProjectToken(this, token);
    }
}
