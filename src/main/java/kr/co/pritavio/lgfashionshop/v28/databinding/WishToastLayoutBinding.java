/*
 * Declares the typed data-binding class for the wish toast layout. It holds the message TextView
 * and the isLike variable, and the abstract setter is left to a concrete subclass that schedules
 * the rebind. Every static inflate and bind factory ends in ViewDataBinding's inflateInternal or
 * bind with the wish_toast_layout resource. The overloads without a component pass the app-wide
 * default one.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pritavio.lgfashionshop.v28.R;

/**
 * The wish toast: isLike picks the "added" or "removed" message.
 */
public abstract class WishToastLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  @Bindable
  protected Boolean mIsLike;

  public WishToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage) {
    // _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0
    // because isLike is a plain Boolean.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  /**
   * The implementation must store the value, mark it dirty and request a rebind, because nothing
   * here updates tvMessage.
   */
  public abstract void setIsLike(@Nullable Boolean isLike);

  @Nullable
  public Boolean getIsLike() {
    return mIsLike;
  }

  @NonNull
  public static WishToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WishToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WishToastLayoutBinding>inflateInternal(inflater, R.layout.wish_toast_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WishToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WishToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container's layout params are applied and the view is not
    // attached anywhere.
    return ViewDataBinding.<WishToastLayoutBinding>inflateInternal(inflater, R.layout.wish_toast_layout, null, false, component);
  }

  public static WishToastLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WishToastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding produced for wish_toast_layout being this type.
    return (WishToastLayoutBinding)bind(component, view, R.layout.wish_toast_layout);
  }
}
