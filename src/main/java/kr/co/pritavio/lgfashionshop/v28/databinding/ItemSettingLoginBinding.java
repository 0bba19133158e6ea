/*
 * Holds typed references to the ten views of the item_setting_login layout and offers static
 * factories that either inflate that layout or bind a view already inflated from it. Each factory
 * ends in the ViewDataBinding helpers bind or inflateInternal with R.layout.item_setting_login,
 * and the concrete subclass those helpers return fills these fields in its constructor. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads, so both paths share one route.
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

import kr.co.pritavio.lgfashionshop.v28.R;

public abstract class ItemSettingLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView biometricMessage;

  @NonNull
  public final ImageView biometricMore;

  @NonNull
  public final ImageView biometricSwitchButton;

  @NonNull
  public final TextView biometricTitle;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final RelativeLayout layoutBiometricSetting;

  @NonNull
  public final RelativeLayout layoutBiometricSwitch;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginInfo;

  /**
   * Fields are assigned in parameter order, which is alphabetical rather than layout order; a
   * subclass must pass each view in its matching slot, since two TextViews or two ImageViews
   * swapped here would still compile.
   */
  public ItemSettingLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView biometricMessage, ImageView biometricMore, ImageView biometricSwitchButton,
      TextView biometricTitle, TextView headerTextView, RelativeLayout layoutBiometricSetting,
      RelativeLayout layoutBiometricSwitch, View line2, TextView loginButton, TextView loginInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biometricMessage = biometricMessage;
    this.biometricMore = biometricMore;
    this.biometricSwitchButton = biometricSwitchButton;
    this.biometricTitle = biometricTitle;
    this.headerTextView = headerTextView;
    this.layoutBiometricSetting = layoutBiometricSetting;
    this.layoutBiometricSwitch = layoutBiometricSwitch;
    this.line2 = line2;
    this.loginButton = loginButton;
    this.loginInfo = loginInfo;
  }

  /**
   * Wraps a view already inflated from item_setting_login instead of inflating a new one.
   */
  public static ItemSettingLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ItemSettingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingLoginBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemSettingLoginBinding)bind(bindingComponent, view, R.layout.item_setting_login);
  }

  @Deprecated
  @NonNull
  public static ItemSettingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSettingLoginBinding)inflateInternal(inflater, R.layout.item_setting_login, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemSettingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSettingLoginBinding)inflateInternal(inflater, R.layout.item_setting_login, null, false, bindingComponent);
  }
}
