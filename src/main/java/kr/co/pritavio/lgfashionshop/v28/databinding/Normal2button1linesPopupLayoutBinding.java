/*
 * Base holder for a popup layout with a description line and two buttons, close and OK, all
 * TextViews, bound through the data-binding runtime. Every bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with this layout's id. The default DataBindingComponent
 * is used when none is passed. The runtime returns the matching concrete subclass, which the casts
 * here rely on.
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

public abstract class Normal2button1linesPopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvDescription;

  public Normal2button1linesPopupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnClose, TextView btnOk, TextView tvDescription) {
    // Each view field is assigned once here and is final, so the same three views stay bound for
    // the life of the object.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.tvDescription = tvDescription;
  }

  public static Normal2button1linesPopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Normal2button1linesPopupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only succeeds for a view inflated from this two-button layout; a view from another
    // layout yields another binding type.
    return (Normal2button1linesPopupLayoutBinding)ViewDataBinding.bind(component, view, 2131493024);
  }

  @NonNull
  public static Normal2button1linesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Normal2button1linesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends the inflated view its layout params; with attachToRoot false the popup is
    // returned without being added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Normal2button1linesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (Normal2button1linesPopupLayoutBinding)ViewDataBinding.inflateInternal(inflater, 2131493024, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Normal2button1linesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (Normal2button1linesPopupLayoutBinding)ViewDataBinding.inflateInternal(inflater, 2131493024, null, false, component);
  }
}
