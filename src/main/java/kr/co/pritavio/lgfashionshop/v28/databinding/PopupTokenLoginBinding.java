/*
 * Declares the binding for the popup_token_login layout: final references to the cancel and ok
 * texts, two dividers, the content LinearLayout and text1, plus two bindable values, isTwoButton
 * and message. The getters return the stored fields. The setters are abstract, so the concrete
 * subclass decides how a new value is stored and pushed to the views. The static bind and inflate
 * overloads all resolve through ViewDataBinding helpers with the layout id fixed, and use
 * DataBindingUtil's default component when none is given.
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

public abstract class PopupTokenLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView ok;

  @NonNull
  public final LinearLayout popupContent;

  @NonNull
  public final TextView text1;

  /**
   * A boxed Boolean, so null is a state of its own, separate from false, until a value is set.
   */
  @Bindable
  protected Boolean mIsTwoButton;

  @Bindable
  protected String mMessage;

  /**
   * The child views come from the subclass. mIsTwoButton and mMessage are not set here and start
   * as null.
   */
  public PopupTokenLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, View divider, View divider1, TextView ok, LinearLayout popupContent,
      TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.divider = divider;
    this.divider1 = divider1;
    this.ok = ok;
    this.popupContent = popupContent;
    this.text1 = text1;
  }

  public abstract void setIsTwoButton(@Nullable Boolean isTwoButton);

  @Nullable
  public Boolean getIsTwoButton() {
    return mIsTwoButton;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public static PopupTokenLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupTokenLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupTokenLoginBinding)bind(component, view, R.layout.popup_token_login);
  }

  @NonNull
  public static PopupTokenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when root should only supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupTokenLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupTokenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent. The caller attaches the root and sets message and
    // isTwoButton as needed.
    return (PopupTokenLoginBinding)inflateInternal(inflater, R.layout.popup_token_login, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PopupTokenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupTokenLoginBinding)inflateInternal(inflater, R.layout.popup_token_login, root, attachToRoot, component);
  }
}
