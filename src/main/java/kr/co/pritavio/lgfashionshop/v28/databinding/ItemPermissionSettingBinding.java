/*
 * Declares the binding type for the item_permission_setting layout, holding final references to
 * two TextViews and an ImageView that the constructor sets once. It also offers static inflate and
 * bind calls. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which call inflateInternal with the layout id or ViewDataBinding's bind for an
 * inflated view.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPermissionSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView mainTextView;

  @NonNull
  public final TextView subTextView;

  @NonNull
  public final ImageView switchButton;

  /**
   * The three views arrive already found and cast by the subclass; the local field count goes to
   * ViewDataBinding unchanged.
   */
  public ItemPermissionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mainTextView, TextView subTextView, ImageView switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTextView = mainTextView;
    this.subTextView = subTextView;
    this.switchButton = switchButton;
  }

  @NonNull
  public static ItemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, without layout params from
    // a parent.
    return ViewDataBinding.<ItemPermissionSettingBinding>inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_permission_setting, null, false, component);
  }

  @NonNull
  public static ItemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true, the root is added to that parent; with false, the
    // parent only supplies layout params.
    return ViewDataBinding.<ItemPermissionSettingBinding>inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_permission_setting, root, attachToRoot, component);
  }

  public static ItemPermissionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPermissionSettingBinding)bind(component, view, kr.co.pritavio.lgfashionshop.R.layout.item_permission_setting);
  }
}
