/*
 * Holds typed references to six views of the layout_mileage_toast layout plus four @Bindable
 * values, two Booleans and two Strings. Static factories inflate the layout or bind an existing
 * view through the ViewDataBinding helpers with R.layout.layout_mileage_toast, and the ones
 * without a component argument supply DataBindingUtil.getDefaultComponent(). The setters are
 * abstract, so the concrete subclass decides how a new value is stored and when a rebind is
 * requested, while the getters here just return the protected fields.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pritavio.lgfashionshop.v28.R;

public abstract class LayoutMileageToastBinding extends ViewDataBinding {
  /**
   * Boxed Boolean rather than boolean, so null is a possible third state alongside true and false.
   */
  @Bindable
  protected Boolean mIsOver500;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mMileage;

  @Bindable
  protected Boolean mShowMileage;

  @NonNull
  public final LinearLayout layoutMileage;

  @NonNull
  public final LinearLayout toastBackground;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMil1;

  @NonNull
  public final TextView tvMil2;

  @NonNull
  public final TextView tvMil3;

  /**
   * The three mileage TextViews and the two LinearLayouts share types, so views must be passed in
   * this alphabetical parameter order for each field to hold the right one.
   */
  public LayoutMileageToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMileage, LinearLayout toastBackground, TextView tvMessage, TextView tvMil1,
      TextView tvMil2, TextView tvMil3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMileage = layoutMileage;
    this.toastBackground = toastBackground;
    this.tvMessage = tvMessage;
    this.tvMil1 = tvMil1;
    this.tvMil2 = tvMil2;
    this.tvMil3 = tvMil3;
  }

  public static LayoutMileageToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the returned root must be added
   * by the caller.
   */
  @NonNull
  public static LayoutMileageToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMileageToastBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutMileageToastBinding)bind(bindingComponent, view, R.layout.layout_mileage_toast);
  }

  @Deprecated
  @NonNull
  public static LayoutMileageToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutMileageToastBinding)inflateInternal(inflater, R.layout.layout_mileage_toast, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutMileageToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMileageToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutMileageToastBinding)inflateInternal(inflater, R.layout.layout_mileage_toast, null, false, bindingComponent);
  }

  public abstract void setIsOver500(@Nullable Boolean isOver500);

  @Nullable
  public Boolean getIsOver500() {
    return mIsOver500;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setMileage(@Nullable String mileage);

  @Nullable
  public String getMileage() {
    return mMileage;
  }

  public abstract void setShowMileage(@Nullable Boolean showMileage);

  @Nullable
  public Boolean getShowMileage() {
    return mShowMileage;
  }
}
