/*
 * Declares typed references to a container and a text view of one layout, a bindable message, and
 * static factories that inflate or bind that layout. Every factory routes to
 * ViewDataBinding.inflateInternal or bind with the same layout id, using DataBindingUtil's default
 * component when none is passed. A subclass supplies setMessage and writes the value into the
 * view.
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

public abstract class PopupVersionUpdateListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvUpdateList;

  /**
   * Holds the last value given to setMessage. getMessage reads it back, and the subclass's binding
   * pass reads it too.
   */
  @Bindable
  protected String mMessage;

  /**
   * Only stores the two views the subclass has located; no value is written to them here.
   */
  public PopupVersionUpdateListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContainer, TextView tvUpdateList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvUpdateList = tvUpdateList;
  }

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  /**
   * An implementation must store the value and request a rebind before the text view changes.
   */
  public abstract void setMessage(@Nullable String message);

  @NonNull
  public static PopupVersionUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupVersionUpdateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupVersionUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated like the other overloads that take a component; the layout id matches the
    // one used by bind.
    return ViewDataBinding.<PopupVersionUpdateListBinding>inflateInternal(inflater, 2131493048, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupVersionUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupVersionUpdateListBinding>inflateInternal(inflater, 2131493048, null, false, component);
  }

  public static PopupVersionUpdateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupVersionUpdateListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view; the cast fails if that binding
    // is of another class.
    return (PopupVersionUpdateListBinding)bind(component, view, 2131493048);
  }
}
