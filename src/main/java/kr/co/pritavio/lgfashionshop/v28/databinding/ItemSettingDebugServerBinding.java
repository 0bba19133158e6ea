/*
 * Declares the binding type for the item_setting_debug_server layout, with final references to a
 * TextView and a RelativeLayout that the constructor sets once. The static inflate calls create
 * the layout through inflateInternal, and bind wraps an already inflated view. Each overload
 * lacking a component passes DataBindingUtil's default component to its deprecated counterpart.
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

public abstract class ItemSettingDebugServerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnServer;

  @NonNull
  public final RelativeLayout rlDebugServer;

  /**
   * The subclass finds and casts both views, then passes them here in this order, TextView first.
   */
  public ItemSettingDebugServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnServer, RelativeLayout rlDebugServer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnServer = btnServer;
    this.rlDebugServer = rlDebugServer;
  }

  @NonNull
  public static ItemSettingDebugServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingDebugServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root returns detached and without a parent's layout
    // params.
    return ViewDataBinding.<ItemSettingDebugServerBinding>inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_setting_debug_server, null, false, component);
  }

  @NonNull
  public static ItemSettingDebugServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingDebugServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to the given parent; false only uses the parent for
    // layout params.
    return ViewDataBinding.<ItemSettingDebugServerBinding>inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_setting_debug_server, root, attachToRoot, component);
  }

  public static ItemSettingDebugServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingDebugServerBinding bind(@NonNull View view, @Nullable Object component) {
    // Forwards the view and this layout's id to ViewDataBinding's static bind; the cast narrows
    // the result.
    return (ItemSettingDebugServerBinding)bind(component, view, kr.co.pritavio.lgfashionshop.R.layout.item_setting_debug_server);
  }
}
