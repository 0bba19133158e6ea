/*
 * Declares the binding type for the item_setting_alarm layout, holding sixteen final references:
 * TextViews, ImageViews, RelativeLayouts, one LinearLayout and one plain View. The constructor
 * stores each view it is passed exactly once. The static inflate and bind calls create or wrap the
 * layout; the overloads without a component pass DataBindingUtil's default component on to the
 * deprecated ones, which call inflateInternal with the item_setting_alarm id or ViewDataBinding's
 * bind.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSettingAlarmBinding extends ViewDataBinding {
    @NonNull
    public final TextView arrow;
    @NonNull
    public final LinearLayout deviceAlarmOnoffButton;
    @NonNull
    public final TextView headerTextView;
    @NonNull
    public final RelativeLayout layoutDeviceSetting;
    @NonNull
    public final RelativeLayout layoutMarketingSetting;
    @NonNull
    public final RelativeLayout layoutNightMarketingSetting;
    /**
     * Typed as a plain View, so code that reads it can use only View methods on it, such as
     * visibility.
     */
    @NonNull
    public final View line2;
    @NonNull
    public final ImageView marketingMore;
    @NonNull
    public final ImageView marketingSwitchButton;
    @NonNull
    public final TextView marketingTitle;
    @NonNull
    public final ImageView nightMarketingMore;
    @NonNull
    public final ImageView nightMarketingSwitchButton;
    @NonNull
    public final TextView nightMarketingTitle;
    @NonNull
    public final ImageView osMore;
    @NonNull
    public final TextView osOnOff;
    @NonNull
    public final TextView osTitle;

    @NonNull
    public static ItemSettingAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSettingAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent, attachToRoot true adds the inflated root to it, while false only borrows
        // its layout params; with a null parent, nothing is attached.
        return (ItemSettingAlarmBinding) ViewDataBinding.inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_setting_alarm, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSettingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSettingAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the root comes back detached.
        return (ItemSettingAlarmBinding) ViewDataBinding.inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_setting_alarm, null, false, component);
    }
    public static ItemSettingAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSettingAlarmBinding bind(@NonNull View view, @Nullable Object component) {
        // Forwards the view and the item_setting_alarm id to ViewDataBinding's static bind and
        // narrows the returned binding with a cast.
        return (ItemSettingAlarmBinding)bind(component, view, kr.co.pritavio.lgfashionshop.R.layout.item_setting_alarm);
    }

    /**
     * Takes the sixteen views in the same order as the fields. The subclass supplies them from its
     * bindings array, so reordering these parameters means reordering its argument list too.
     */
    public ItemSettingAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView arrow,
            LinearLayout deviceAlarmOnoffButton, TextView headerTextView, RelativeLayout layoutDeviceSetting,
            RelativeLayout layoutMarketingSetting, RelativeLayout layoutNightMarketingSetting, View line2,
            ImageView marketingMore, ImageView marketingSwitchButton, TextView marketingTitle,
            ImageView nightMarketingMore, ImageView nightMarketingSwitchButton, TextView nightMarketingTitle,
            ImageView osMore, TextView osOnOff, TextView osTitle) {
        // The local field count goes to ViewDataBinding unchanged before any view field is
        // assigned; each final field is set here and never again.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.deviceAlarmOnoffButton = deviceAlarmOnoffButton;
        this.headerTextView = headerTextView;
        this.layoutDeviceSetting = layoutDeviceSetting;
        this.layoutMarketingSetting = layoutMarketingSetting;
        this.layoutNightMarketingSetting = layoutNightMarketingSetting;
        this.line2 = line2;
        this.marketingMore = marketingMore;
        this.marketingSwitchButton = marketingSwitchButton;
        this.marketingTitle = marketingTitle;
        this.nightMarketingMore = nightMarketingMore;
        this.nightMarketingSwitchButton = nightMarketingSwitchButton;
        this.nightMarketingTitle = nightMarketingTitle;
        this.osMore = osMore;
        this.osOnOff = osOnOff;
        this.osTitle = osTitle;
    }
}
