/*
 * Base holder for a toast layout bound through the data-binding runtime, exposing its single
 * message TextView. Every bind and inflate overload funnels into ViewDataBinding.bind or
 * inflateInternal with the same layout id, using the default DataBindingComponent when none is
 * given. The runtime returns the concrete subclass for that layout, which the casts here rely on.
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

public abstract class LayoutToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  public LayoutToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  public static LayoutToastBinding bind(@NonNull View view) {
    // This passes the default component, so callers that never install a DataBindingComponent
    // still bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToastBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutToastBinding)ViewDataBinding.bind(component, view, 2131492963);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the inflated view its layout params even when attachToRoot is false, so a null
    // root loses those params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (LayoutToastBinding)ViewDataBinding.inflateInternal(inflater, 2131492963, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutToastBinding)ViewDataBinding.inflateInternal(inflater, 2131492963, null, false, component);
  }
}
