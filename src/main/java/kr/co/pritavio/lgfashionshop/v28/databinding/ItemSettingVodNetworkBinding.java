/*
 * Holds typed references to the three TextViews of the item_setting_vod_network layout and offers
 * static factories that inflate the layout or bind a view already built from it. Factories without
 * a component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which call the ViewDataBinding helpers bind or inflateInternal with
 * R.layout.item_setting_vod_network and cast to this type.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pritavio.lgfashionshop.v28.R;

public abstract class ItemSettingVodNetworkBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView vodNetworkDesc;

  @NonNull
  public final TextView vodNetworkTitle;

  /**
   * All three views are TextViews, so passing them in the wrong order would still compile; the
   * expected order is headerTextView, vodNetworkDesc, vodNetworkTitle.
   */
  public ItemSettingVodNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTextView, TextView vodNetworkDesc, TextView vodNetworkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTextView = headerTextView;
    this.vodNetworkDesc = vodNetworkDesc;
    this.vodNetworkTitle = vodNetworkTitle;
  }

  public static ItemSettingVodNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; the caller adds the returned
   * root view.
   */
  @NonNull
  public static ItemSettingVodNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingVodNetworkBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemSettingVodNetworkBinding)bind(bindingComponent, view, R.layout.item_setting_vod_network);
  }

  @Deprecated
  @NonNull
  public static ItemSettingVodNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSettingVodNetworkBinding)inflateInternal(inflater, R.layout.item_setting_vod_network, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is used, so the root is neither attached nor given container layout parameters.
   */
  @NonNull
  public static ItemSettingVodNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingVodNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSettingVodNetworkBinding)inflateInternal(inflater, R.layout.item_setting_vod_network, null, false, bindingComponent);
  }
}
