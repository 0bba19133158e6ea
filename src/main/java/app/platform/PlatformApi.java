/*
 * Static wrappers that forward single calls to platform APIs for text views, icons, package
 * signing, notifications, location, views, cursors, display cutouts and permissions, mostly
 * returning the platform result unchanged. The platform methods they call are absent on older API
 * levels, so callers must check the SDK version before using this class. The Icon wrappers take
 * Object and cast it, so an argument that is not an Icon throws ClassCastException.
 * getLocalizedName holds the only branching logic: it matches a service's named locales against
 * the device configuration.
 */
package app.platform;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.Person;
import android.app.RemoteAction;
import android.app.RemoteInput;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.Configuration;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteCursor;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.location.LocationManager;
import android.net.Network;
import android.net.Uri;
import android.telephony.mbms.ServiceInfo;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class PlatformApi {
    /**
     * Returns the paint, break strategy, hyphenation and text direction that a PrecomputedText
     * must share with this view for its layout to match.
     */
    public static PrecomputedText.Params getTextMetricsParams(@NonNull TextView textView) {
        return textView.getTextMetricsParams();
    }

    /**
     * The result is one of Icon's TYPE_ constants and tells which of the getters below may be
     * called.
     */
    public static int getIconType(@NonNull Object icon) {
        return ((Icon) icon).getType();
    }

    /**
     * Only URI-type icons support this; for other types the platform throws IllegalStateException.
     */
    public static Uri getIconUri(@NonNull Object icon) {
        return ((Icon) icon).getUri();
    }

    /**
     * When this is true, getSigningCertificateHistory yields null and getApkContentsSigners gives
     * the signers.
     */
    public static boolean hasMultipleSigners(@NonNull SigningInfo signingInfo) {
        return signingInfo.hasMultipleSigners();
    }

    /**
     * type says how certificate is encoded: PackageManager.CERT_INPUT_RAW_X509 or
     * CERT_INPUT_SHA256.
     */
    public static boolean hasSigningCertificate(@NonNull PackageManager packageManager,
                                                @NonNull String packageName,
                                                @NonNull byte[] certificate,
                                                int type) {
        return packageManager.hasSigningCertificate(packageName, certificate, type);
    }

    public static boolean isBlocked(@NonNull NotificationChannelGroup group) {
        return group.isBlocked();
    }

    public static boolean isLocationEnabled(@NonNull LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }

    /**
     * Unlike findViewById, this and the Dialog and Window variants below throw
     * IllegalArgumentException when no view has the id, instead of returning null.
     */
    @NonNull
    public static View requireActivityViewById(@NonNull Activity activity, @IdRes int id) {
        return activity.requireViewById(id);
    }

    @NonNull
    public static View requireDialogViewById(@NonNull Dialog dialog, @IdRes int id) {
        return dialog.requireViewById(id);
    }

    @NonNull
    public static View requireWindowViewById(@NonNull Window window, @IdRes int id) {
        return window.requireViewById(id);
    }

    public static void setChannelGroupDescription(
            @NonNull NotificationChannelGroup channelGroup,
            @Nullable String description) {
        channelGroup.setDescription(description);
    }

    /**
     * True loads rows from the requested position onward. Rows already in the window are not
     * affected.
     */
    public static void setCursorFillWindowForwardOnly(
            @NonNull SQLiteCursor sqLiteCursor,
            boolean fillWindowForwardOnly) {
        sqLiteCursor.setFillWindowForwardOnly(fillWindowForwardOnly);
    }

    /**
     * The value is in pixels, from the top of the view to the first baseline. The platform adjusts
     * the top padding to reach it.
     */
    public static void setTextFirstBaselineToTop(@NonNull TextView textView, @Px int firstBaselineToTop) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTop);
    }

    public static void setMenuGroupDividerEnabled(@NonNull Menu menu, boolean groupDividerEnabled) {
        menu.setGroupDividerEnabled(groupDividerEnabled);
    }

    /**
     * Records a RemoteInput SOURCE_ constant in the intent so that getResultsSource can read it
     * back.
     */
    public static void setResultsSource(@NonNull Intent intent, int source) {
        RemoteInput.setResultsSource(intent, source);
    }

    public static void setSemanticAction(@NonNull Notification.Action.Builder builder,
                                         int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }

    public static void setShouldShowIcon(@NonNull RemoteAction remoteAction, boolean shouldShowIcon) {
        remoteAction.setShouldShowIcon(shouldShowIcon);
    }

    public static boolean shouldShowIcon(@NonNull RemoteAction remoteAction) {
        return remoteAction.shouldShowIcon();
    }

    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(
            @NonNull ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static void addPerson(@NonNull Notification.Builder builder,
                                 @NonNull Person person) {
        builder.addPerson(person);
    }

    /**
     * Argument order differs from the CursorWindow constructor, which takes the name first.
     * blockSize is the window size in bytes.
     */
    @NonNull
    public static CursorWindow createCursorWindow(long blockSize, @Nullable String name) {
        return new CursorWindow(name, blockSize);
    }

    public static DisplayCutout createDisplayCutout(
            @Nullable Rect safeInsets,
            @NonNull List<Rect> boundingRects) {
        return new DisplayCutout(safeInsets, boundingRects);
    }

    @Nullable
    public static Signature[] getApkContentsSigners(@NonNull SigningInfo signingInfo) {
        return signingInfo.getApkContentsSigners();
    }

    @Nullable
    public static CharSequence getLocalizedName(
            @NonNull Context context, @NonNull ServiceInfo info) {
        @NonNull Set<Locale> locales = info.getNamedContentLocales();
        if (locales.isEmpty()) {
            return null;
        }
        String[] namedContentLocales = new String[locales.size()];

        int counter = 0;
        for (Locale l : info.getNamedContentLocales()) {
            // toLanguageTag gives BCP 47 tags such as en-US, the form that getFirstMatch compares
            // against.
            namedContentLocales[counter] = l.toLanguageTag();
            counter++;
        }

        Configuration config = context.getResources().getConfiguration();
        // The configured locales decide the ranking, not the service's set order. With names in
        // en-US and fr-FR and device locales fr-FR then en-US, fr-FR wins. A null match returns
        // null.
        Locale bestLocale = config.getLocales().getFirstMatch(namedContentLocales);
        if (bestLocale == null) {
            return null;
        }
        return info.getNameForLocale(bestLocale);
    }

    @NonNull
    public static List<Rect> getBoundingRects(@NonNull DisplayCutout displayCutout) {
        return displayCutout.getBoundingRects();
    }

    @Nullable
    public static String getChannelGroupDescription(@NonNull NotificationChannelGroup channelGroup) {
        return channelGroup.getDescription();
    }

    /**
     * The array holds the strings used for the digits 0 through 9 in this locale.
     */
    @NonNull
    public static String[] getDigitStrings(@NonNull DecimalFormatSymbols decimalFormatSymbols) {
        return decimalFormatSymbols.getDigitStrings();
    }

    @Nullable
    public static String getGnssHardwareModelName(@NonNull LocationManager locationManager) {
        return locationManager.getGnssHardwareModelName();
    }

    public static int getGnssYearOfHardware(@NonNull LocationManager locationManager) {
        return locationManager.getGnssYearOfHardware();
    }

    /**
     * Puts versionCodeMajor in the upper 32 bits and versionCode in the lower 32. Major 1 with
     * code 5 gives 4294967301.
     */
    public static long getLongVersionCode(@NonNull PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    @NonNull
    public static Executor getMainExecutor(@NonNull Context context) {
        // Work given to the returned executor runs on the app's main thread.
        return context.getMainExecutor();
    }

    @Nullable
    public static Network getNetwork(@NonNull JobParameters jobParameters) {
        // Null when the job set no network constraint or the network is unavailable.
        return jobParameters.getNetwork();
    }

    @Nullable
    public static NotificationChannelGroup getNotificationChannelGroup(
            @NonNull NotificationManager notificationManager,
            @NonNull String id) {
        return notificationManager.getNotificationChannelGroup(id);
    }

    /**
     * Returns only the base protection level. getProtectionFlags below returns the extra flag
     * bits, and together they cover the whole protectionLevel.
     */
    public static int getProtection(@NonNull PermissionInfo permissionInfo) {
        return permissionInfo.getProtection();
    }

    public static int getProtectionFlags(@NonNull PermissionInfo permissionInfo) {
        return permissionInfo.getProtectionFlags();
    }

    /**
     * This getter and getIconResPackage are valid only for resource-type icons; for other types
     * the platform throws IllegalStateException.
     */
    public static int getIconResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    @NonNull
    public static String getIconResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static int getResultsSource(@NonNull Intent intent) {
        return RemoteInput.getResultsSource(intent);
    }

    /**
     * The four inset getters return the pixel distance from each screen edge that content must
     * keep to stay clear of the cutout.
     */
    public static int getSafeInsetBottom(@NonNull DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(@NonNull DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(@NonNull DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(@NonNull DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int getScaledHoverSlop(@NonNull ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }

    public static int getSemanticAction(@NonNull Notification.Action action) {
        return action.getSemanticAction();
    }

    /**
     * Null when the package has more than one signer; hasMultipleSigners tells which case applies.
     */
    @Nullable
    public static Signature[] getSigningCertificateHistory(@NonNull SigningInfo signingInfo) {
        return signingInfo.getSigningCertificateHistory();
    }

}
