/*
 * Declares typed references to eight views of one popup layout and static factories that inflate
 * or bind it: a close button, three LinearLayouts and four text views. It has no bindable
 * variables, so the fields only give direct access to the views. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, using DataBindingUtil's default
 * component when none is passed.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingBiometricInfoPopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout dot1;

  @NonNull
  public final LinearLayout dot2;

  @NonNull
  public final LinearLayout dot3;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views the subclass passes in. The argument order must match the field order
   * the subclass uses, since several arguments share a type and a swap would not fail to compile.
   */
  public SettingBiometricInfoPopupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose, LinearLayout dot1, LinearLayout dot2,
      LinearLayout dot3, TextView tvDescription1, TextView tvDescription2, TextView tvDescription3,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SettingBiometricInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingBiometricInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBiometricInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the non-deprecated overloads supply the default component and reach this
    // method.
    return ViewDataBinding.<SettingBiometricInfoPopupLayoutBinding>inflateInternal(inflater, 2131493053, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingBiometricInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as every other factory here, so all of them produce a binding for one layout.
    return ViewDataBinding.<SettingBiometricInfoPopupLayoutBinding>inflateInternal(inflater, 2131493053, null, false, component);
  }

  public static SettingBiometricInfoPopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingBiometricInfoPopupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is for another layout class.
    return (SettingBiometricInfoPopupLayoutBinding)bind(component, view, 2131493053);
  }
}
