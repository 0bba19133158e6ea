/*
 * Declares typed references to the ten views of one popup layout, a Boolean and a String variable,
 * and static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id. When no component is given,
 * DataBindingUtil's default component is used. Subclasses supply setIsForceUpdate and setMessage
 * and decide how those values reach the views.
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

public abstract class PopupVersionUpdateBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout llForceUpdateDesc;

  @NonNull
  public final LinearLayout llUpdateList;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textBig;

  @NonNull
  public final View viewUpdate;

  @NonNull
  public final TextView yes;

  /**
   * Holds the last value given to setIsForceUpdate. getIsForceUpdate reads it straight back, even
   * before a binding pass has run.
   */
  @Bindable
  protected Boolean mIsForceUpdate;

  @Bindable
  protected String mMessage;

  /**
   * Only stores the views a subclass has already located. _localFieldCount tells ViewDataBinding
   * how many observable fields the subclass tracks.
   */
  public PopupVersionUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View divider1, LinearLayout llForceUpdateDesc, LinearLayout llUpdateList,
      TextView no, TextView text1, TextView text2, TextView textBig, View viewUpdate,
      TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider1 = divider1;
    this.llForceUpdateDesc = llForceUpdateDesc;
    this.llUpdateList = llUpdateList;
    this.no = no;
    this.text1 = text1;
    this.text2 = text2;
    this.textBig = textBig;
    this.viewUpdate = viewUpdate;
    this.yes = yes;
  }

  @Nullable
  public Boolean getIsForceUpdate() {
    return mIsForceUpdate;
  }

  /**
   * An implementation must store the value and schedule a rebind for any view to change.
   */
  public abstract void setIsForceUpdate(@Nullable Boolean isForceUpdate);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setMessage(@Nullable String message);

  @NonNull
  public static PopupVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated in favour of the overloads without a component. Both deprecated inflate
    // forms pass the same layout id.
    return ViewDataBinding.<PopupVersionUpdateBinding>inflateInternal(inflater, 2131493047, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view has no parent until the
    // caller adds it.
    return ViewDataBinding.<PopupVersionUpdateBinding>inflateInternal(inflater, 2131493047, null, false, component);
  }

  public static PopupVersionUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupVersionUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout. The cast throws ClassCastException
    // if the binding returned for that view is of another class.
    return (PopupVersionUpdateBinding)bind(component, view, 2131493047);
  }
}
