/*
 * Holds typed references to five views of the item_setting_version_info layout and offers static
 * factories that inflate the layout or bind an existing view from it. Factories without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * call the ViewDataBinding bind or inflateInternal helpers with R.layout.item_setting_version_info
 * and cast the result to this type.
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

public abstract class ItemSettingVersionInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView openSource;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView versionInfo;

  /**
   * line2 is typed as a plain View, so any view class fits that slot; the four TextViews must
   * arrive in alphabetical field order, as swapping them still compiles.
   */
  public ItemSettingVersionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTextView, View line2, TextView openSource, TextView updateButton,
      TextView versionInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTextView = headerTextView;
    this.line2 = line2;
    this.openSource = openSource;
    this.updateButton = updateButton;
    this.versionInfo = versionInfo;
  }

  public static ItemSettingVersionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the caller adds the returned
   * root itself.
   */
  @NonNull
  public static ItemSettingVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingVersionInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemSettingVersionInfoBinding)bind(bindingComponent, view, R.layout.item_setting_version_info);
  }

  @Deprecated
  @NonNull
  public static ItemSettingVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSettingVersionInfoBinding)inflateInternal(inflater, R.layout.item_setting_version_info, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static ItemSettingVersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSettingVersionInfoBinding)inflateInternal(inflater, R.layout.item_setting_version_info, null, false, bindingComponent);
  }
}
