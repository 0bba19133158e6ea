/*
 * Declares typed references to a close button and two text views of one popup layout, with no
 * bindable variables, plus static factories that inflate or bind that layout. Every factory passes
 * the same layout id to ViewDataBinding.inflateInternal or bind, using DataBindingUtil's default
 * component when none is given. The views are only referenced, never written to here.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingNotificationInfoPopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the three views a subclass has located. The two TextView arguments share a type,
   * so their order must match the subclass's call.
   */
  public SettingNotificationInfoPopupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SettingNotificationInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingNotificationInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingNotificationInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the overloads without a component reach it with the default component.
    return ViewDataBinding.<SettingNotificationInfoPopupLayoutBinding>inflateInternal(inflater, 2131493054, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingNotificationInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingNotificationInfoPopupLayoutBinding>inflateInternal(inflater, 2131493054, null, false, component);
  }

  public static SettingNotificationInfoPopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingNotificationInfoPopupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding belongs to a different layout
    // class.
    return (SettingNotificationInfoPopupLayoutBinding)bind(component, view, 2131493054);
  }
}
