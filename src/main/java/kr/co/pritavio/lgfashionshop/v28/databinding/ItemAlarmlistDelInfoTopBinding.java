/*
 * Base binding for the item_alarmlist_del_info_top layout, holding a reference to its single text
 * view and no bindable variables. Its static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_alarmlist_del_info_top. When none is passed, they use DataBindingUtil's default
 * component.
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

public abstract class ItemAlarmlistDelInfoTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView delInfoTop;

  /**
   * Stores the text view supplied by the concrete subclass, while the base class keeps the root
   * and the local field count.
   */
  public ItemAlarmlistDelInfoTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView delInfoTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delInfoTop = delInfoTop;
  }

  /**
   * No parent, so the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static ItemAlarmlistDelInfoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent lets the root pick up its layout params, and attachToRoot decides whether
   * the root is also added to it.
   */
  @NonNull
  public static ItemAlarmlistDelInfoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlarmlistDelInfoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates with the fixed layout id, so the layout resource alone selects which binding is
    // built.
    return ViewDataBinding.<ItemAlarmlistDelInfoTopBinding>inflateInternal(inflater, R.layout.item_alarmlist_del_info_top, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAlarmlistDelInfoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlarmlistDelInfoTopBinding>inflateInternal(inflater, R.layout.item_alarmlist_del_info_top, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_alarmlist_del_info_top layout, because the
   * result is cast to this type.
   */
  public static ItemAlarmlistDelInfoTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlarmlistDelInfoTopBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAlarmlistDelInfoTopBinding)bind(component, view, R.layout.item_alarmlist_del_info_top);
  }
}
