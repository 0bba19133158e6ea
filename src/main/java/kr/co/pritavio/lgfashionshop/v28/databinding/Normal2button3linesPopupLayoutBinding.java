/*
 * Holds typed references to the two buttons and three description texts of the
 * normal_2button_3lines_popup_layout layout, and offers static entry points that either inflate
 * that layout or attach to a view that is already inflated. Every entry point ends in one of the
 * two ViewDataBinding helpers, bind with a component or inflateInternal, with the layout id fixed,
 * and the result is cast to this abstract type. The concrete subclass does the actual view
 * lookups. Overloads that take no component pass DataBindingUtil's default component.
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

import kr.co.pritavio.lgfashionshop.v28.R;

public abstract class Normal2button3linesPopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  /**
   * Stores the five views the subclass located. The base constructor receives the binding
   * component, the root view and how many observable local fields the binding tracks.
   */
  public Normal2button3linesPopupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnClose, TextView btnOk, TextView tvDescription1,
      TextView tvDescription2, TextView tvDescription3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
  }

  public static Normal2button3linesPopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Normal2button3linesPopupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Normal2button3linesPopupLayoutBinding)bind(component, view, R.layout.normal_2button_3lines_popup_layout);
  }

  @NonNull
  public static Normal2button3linesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when root is wanted only for layout parameters. The default
    // component is fetched again on each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Normal2button3linesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Normal2button3linesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is attached nowhere and the caller must add
    // binding.getRoot() itself.
    return (Normal2button3linesPopupLayoutBinding)inflateInternal(inflater, R.layout.normal_2button_3lines_popup_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static Normal2button3linesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (Normal2button3linesPopupLayoutBinding)inflateInternal(inflater, R.layout.normal_2button_3lines_popup_layout, root, attachToRoot, component);
  }
}
