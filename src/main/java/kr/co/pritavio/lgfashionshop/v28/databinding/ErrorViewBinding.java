/*
 * Holds typed views for an error-state layout over ViewDataBinding: an icon, a message text, a
 * retry container with its text, and an enclosing LinearLayout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, always with the
 * same layout resource. The library therefore returns whichever concrete binding it registers for
 * that layout. Overloads without a component argument pass DataBindingUtil's default component.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stateviewErrorIcon;

  @NonNull
  public final LinearLayout stateviewErrorLayout;

  @NonNull
  public final TextView stateviewErrorMsg;

  @NonNull
  public final LinearLayout stateviewRetry;

  @NonNull
  public final TextView stateviewRetryText;

  /**
   * Invoked by a concrete subclass with views it has located; the fields are set in parameter
   * order, so the subclass must match that order.
   */
  public ErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView stateviewErrorIcon, LinearLayout stateviewErrorLayout, TextView stateviewErrorMsg,
      LinearLayout stateviewRetry, TextView stateviewRetryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateviewErrorIcon = stateviewErrorIcon;
    this.stateviewErrorLayout = stateviewErrorLayout;
    this.stateviewErrorMsg = stateviewErrorMsg;
    this.stateviewRetry = stateviewRetry;
    this.stateviewRetryText = stateviewRetryText;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree is not attached and no container supplies layout
    // params for its root.
    return ViewDataBinding.<ErrorViewBinding>inflateInternal(inflater, 2131492921, null, false, component);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot unchanged, letting the library inflater attach the tree when
    // asked.
    return ViewDataBinding.<ErrorViewBinding>inflateInternal(inflater, 2131492921, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns an ErrorViewBinding for this layout id and view.
    return (ErrorViewBinding)bind(component, view, 2131492921);
  }
}
