/*
 * Declares the typed view fields of a popup layout on top of ViewDataBinding: a close button, four
 * dot containers, four description texts and a title. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the same layout resource, and every bind overload into
 * ViewDataBinding.bind with that resource, so the library picks the concrete subclass that fills
 * the fields. The shorter overloads fill in DataBindingUtil's default component, and the overloads
 * that take a component are deprecated.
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

public abstract class AlarmInfoPopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout dot1;

  @NonNull
  public final LinearLayout dot2;

  @NonNull
  public final LinearLayout dot3;

  @NonNull
  public final LinearLayout dot4;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvDescription4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the concrete subclass with views it has already located; the fields are set in
   * parameter order, and _localFieldCount is passed through to ViewDataBinding unchanged.
   */
  public AlarmInfoPopupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, LinearLayout dot1, LinearLayout dot2, LinearLayout dot3,
      LinearLayout dot4, TextView tvDescription1, TextView tvDescription2, TextView tvDescription3,
      TextView tvDescription4, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDescription4 = tvDescription4;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AlarmInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false gives a detached view tree, which the caller must add to a
    // container through getRoot().
    return ViewDataBinding.<AlarmInfoPopupLayoutBinding>inflateInternal(inflater, 2131492895, null, false, component);
  }

  @NonNull
  public static AlarmInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmInfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot to the library inflater unchanged, along with the given
    // component.
    return ViewDataBinding.<AlarmInfoPopupLayoutBinding>inflateInternal(inflater, 2131492895, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmInfoPopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmInfoPopupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view tells the library which binding to create; the cast
    // assumes that binding is of this type.
    return (AlarmInfoPopupLayoutBinding)bind(component, view, 2131492895);
  }
}
