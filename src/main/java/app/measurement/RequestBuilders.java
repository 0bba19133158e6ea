/*
 * Static helpers that create ad services trigger and topics request builders and adjust
 * accessibility, activity and broadcast options. The option setters pass on what the platform
 * setter returns, so calls can be chained. The platform methods are absent on older API levels, so
 * callers must check the SDK version first.
 */
package app.measurement;

import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class RequestBuilders {
    public static void enableQueryFromAppProcess(
            @NonNull View view,
            @NonNull AccessibilityNodeInfo accessibilityNodeInfo) {
        // Passing true lets this node be queried from the app's own process for the given view.
        accessibilityNodeInfo.setQueryFromAppProcessEnabled(view, true);
    }

    public static void noOp() {
    }

    public static WebTriggerParams.Builder newWebTriggerParamsBuilder(Uri registrationUri) {
        return new WebTriggerParams.Builder(registrationUri);
    }

    public static WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationRequestBuilder(
            List<WebTriggerParams> triggerParams,
            Uri destination) {
        return new WebTriggerRegistrationRequest.Builder(triggerParams, destination);
    }

    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    @NonNull
    public static ActivityOptions setBackgroundActivityStartMode(@NonNull ActivityOptions activityOptions) {
        // Lets a PendingIntent sent with these options start an activity from the background.
        return activityOptions.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    @NonNull
    public static BroadcastOptions enableShareIdentity(@NonNull BroadcastOptions broadcastOptions) {
        // Turning this on shares the sender's identity with the receivers of the broadcast.
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static void doNothing() {
    }

}
