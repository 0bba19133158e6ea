/*
 * Declares typed views for a toolbar layout on top of ViewDataBinding: a Toolbar, a
 * RelativeLayout, background and divider views, left, title and right LinearLayouts, and a close
 * ImageView. All inflate overloads reach ViewDataBinding.inflateInternal, and all bind overloads
 * reach ViewDataBinding.bind, with the same layout resource. Because of this, the library decides
 * which concrete class fills these fields. Overloads without a component argument supply
 * DataBindingUtil's default one, and the overloads that take a component are deprecated.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DefaultToolBarBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout leftButtonLayout;

  @NonNull
  public final LinearLayout rightButtonLayout;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarCommClose;

  /**
   * Fields are assigned in parameter order, so the subclass must pass the views in exactly this
   * order; swapping two of the LinearLayouts still compiles but binds the wrong views.
   */
  public DefaultToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, View dividerView, LinearLayout leftButtonLayout,
      LinearLayout rightButtonLayout, RelativeLayout rl, LinearLayout titleLl, Toolbar toolbar,
      ImageView toolbarCommClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.dividerView = dividerView;
    this.leftButtonLayout = leftButtonLayout;
    this.rightButtonLayout = rightButtonLayout;
    this.rl = rl;
    this.titleLl = titleLl;
    this.toolbar = toolbar;
    this.toolbarCommClose = toolbarCommClose;
  }

  @NonNull
  public static DefaultToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefaultToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, because the root is null and attach is false.
    return ViewDataBinding.<DefaultToolBarBinding>inflateInternal(inflater, 2131492905, null, false, component);
  }

  @NonNull
  public static DefaultToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefaultToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot to the library inflater unchanged.
    return ViewDataBinding.<DefaultToolBarBinding>inflateInternal(inflater, 2131492905, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to choose the binding for this view; the cast assumes it
    // yields a DefaultToolBarBinding.
    return (DefaultToolBarBinding)bind(component, view, 2131492905);
  }
}
