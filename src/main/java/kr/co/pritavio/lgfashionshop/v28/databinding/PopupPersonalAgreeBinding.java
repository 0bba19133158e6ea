/*
 * Exposes the single messageText view of the popup_personal_agree layout and routes every bind and
 * inflate overload to the ViewDataBinding helpers with that layout id fixed. Overloads without a
 * component use DataBindingUtil's default one. The result is cast to this abstract type, and the
 * concrete subclass does the view lookup.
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

public abstract class PopupPersonalAgreeBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  /**
   * The subclass passes in the located text view. The count of observable local fields goes
   * straight to the base class.
   */
  public PopupPersonalAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  public static PopupPersonalAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPersonalAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupPersonalAgreeBinding)bind(component, view, R.layout.popup_personal_agree);
  }

  @NonNull
  public static PopupPersonalAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when root should only supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupPersonalAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupPersonalAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left detached, so callers attach binding.getRoot() themselves.
    return (PopupPersonalAgreeBinding)inflateInternal(inflater, R.layout.popup_personal_agree, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PopupPersonalAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupPersonalAgreeBinding)inflateInternal(inflater, R.layout.popup_personal_agree, root, attachToRoot, component);
  }
}
