/*
 * Holds typed references to six views of the item_setting_permission layout and offers static
 * factories that inflate that layout or bind a view already built from it. The factories without a
 * component argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which call the ViewDataBinding helpers bind or inflateInternal with
 * R.layout.item_setting_permission and cast the result to this type.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pritavio.lgfashionshop.v28.R;

public abstract class ItemSettingPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final RelativeLayout kioskSetting;

  @NonNull
  public final TextView kioskSettingStore;

  @NonNull
  public final TextView kioskSettingTitle;

  @NonNull
  public final TextView permissionInfo;

  @NonNull
  public final RelativeLayout rlPermission;

  /**
   * View parameters come in alphabetical field order; a subclass must pass each view in its slot,
   * because swapping the two RelativeLayouts, or any two TextViews, still compiles.
   */
  public ItemSettingPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTextView, RelativeLayout kioskSetting, TextView kioskSettingStore,
      TextView kioskSettingTitle, TextView permissionInfo, RelativeLayout rlPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTextView = headerTextView;
    this.kioskSetting = kioskSetting;
    this.kioskSettingStore = kioskSettingStore;
    this.kioskSettingTitle = kioskSettingTitle;
    this.permissionInfo = permissionInfo;
    this.rlPermission = rlPermission;
  }

  public static ItemSettingPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view still
   * has to be added by the caller.
   */
  @NonNull
  public static ItemSettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingPermissionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemSettingPermissionBinding)bind(bindingComponent, view, R.layout.item_setting_permission);
  }

  @Deprecated
  @NonNull
  public static ItemSettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSettingPermissionBinding)inflateInternal(inflater, R.layout.item_setting_permission, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container-derived layout
   * parameters.
   */
  @NonNull
  public static ItemSettingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSettingPermissionBinding)inflateInternal(inflater, R.layout.item_setting_permission, null, false, bindingComponent);
  }
}
