/*
 * Declares the data-binding type for a layout of three RelativeLayout rows, four TextViews, three
 * ImageViews and a DefaultToolBar, exposed as fields under their layout names. The constructor
 * fills every field once from views that a subclass has already looked up. All the static inflate
 * and bind overloads lead to ViewDataBinding with a single layout id and DataBindingUtil's default
 * component when none is supplied.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belleria.galridor.view.part.DefaultToolBar;

public abstract class FragmentVodNetworkSettingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView allCheckBtn;

    @NonNull
    public final ImageView notCheckBtn;

    @NonNull
    public final DefaultToolBar toolBar;

    @NonNull
    public final TextView vodNetworkDesc;

    @NonNull
    public final TextView vodNetworkSettingAll;

    @NonNull
    public final RelativeLayout vodNetworkSettingAllLayout;

    @NonNull
    public final TextView vodNetworkSettingNot;

    @NonNull
    public final RelativeLayout vodNetworkSettingNotLayout;

    @NonNull
    public final TextView vodNetworkSettingWifi;

    @NonNull
    public final RelativeLayout vodNetworkSettingWifiLayout;

    @NonNull
    public final ImageView wifiCheckBtn;

    /**
     * Arguments are positional and in the same order as the fields. Several views share a type, so
     * swapping two of them, for example two ImageViews, would still compile but wire the wrong
     * views.
     */
    public FragmentVodNetworkSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ImageView allCheckBtn, ImageView notCheckBtn,
            DefaultToolBar toolBar, TextView vodNetworkDesc, TextView vodNetworkSettingAll,
            RelativeLayout vodNetworkSettingAllLayout, TextView vodNetworkSettingNot,
            RelativeLayout vodNetworkSettingNotLayout, TextView vodNetworkSettingWifi,
            RelativeLayout vodNetworkSettingWifiLayout, ImageView wifiCheckBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allCheckBtn = allCheckBtn;
        this.notCheckBtn = notCheckBtn;
        this.toolBar = toolBar;
        this.vodNetworkDesc = vodNetworkDesc;
        this.vodNetworkSettingAll = vodNetworkSettingAll;
        this.vodNetworkSettingAllLayout = vodNetworkSettingAllLayout;
        this.vodNetworkSettingNot = vodNetworkSettingNot;
        this.vodNetworkSettingNotLayout = vodNetworkSettingNotLayout;
        this.vodNetworkSettingWifi = vodNetworkSettingWifi;
        this.vodNetworkSettingWifiLayout = vodNetworkSettingWifiLayout;
        this.wifiCheckBtn = wifiCheckBtn;
    }

    @NonNull
    public static FragmentVodNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVodNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout and returns the binding it created. When attachToRoot is
        // true, the view is added to root.
        return ViewDataBinding.<FragmentVodNetworkSettingBinding>inflateInternal(inflater, 2131492943, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVodNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVodNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation: the caller adds getRoot() to a parent itself.
        return ViewDataBinding.<FragmentVodNetworkSettingBinding>inflateInternal(inflater, 2131492943, null, false, component);
    }

    public static FragmentVodNetworkSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVodNetworkSettingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the library's ViewDataBinding result to this type.
        return (FragmentVodNetworkSettingBinding)bind(component, view, 2131492943);
    }
}
