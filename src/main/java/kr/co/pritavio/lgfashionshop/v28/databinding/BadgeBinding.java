/*
 * Declares the two typed views of a badge layout, a RelativeLayout container and a count TextView,
 * over ViewDataBinding. The inflate overloads go through ViewDataBinding.inflateInternal and the
 * bind overloads through ViewDataBinding.bind, all with one layout resource. The overloads that
 * take no component use DataBindingUtil's default component.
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

public abstract class BadgeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backView;

  @NonNull
  public final TextView countTextView;

  /**
   * Called by the concrete subclass with views it has already found; the two fields are set in
   * parameter order.
   */
  public BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backView, TextView countTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.countTextView = countTextView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag give a standalone view tree, which the caller adds to a
    // parent.
    return ViewDataBinding.<BadgeBinding>inflateInternal(inflater, 2131492896, null, false, component);
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BadgeBinding>inflateInternal(inflater, 2131492896, root, attachToRoot, component);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast assumes it is
    // a BadgeBinding.
    return (BadgeBinding)bind(component, view, 2131492896);
  }
}
