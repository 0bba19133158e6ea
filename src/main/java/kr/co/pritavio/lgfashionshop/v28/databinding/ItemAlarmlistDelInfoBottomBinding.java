/*
 * Base binding for the item_alarmlist_del_info_bottom layout, exposing its two text views and no
 * bindable variables. The static inflate and bind overloads all route to the data binding library
 * with R.layout.item_alarmlist_del_info_bottom. When the caller supplies no component,
 * DataBindingUtil's default component is passed.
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

public abstract class ItemAlarmlistDelInfoBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView delInfoBottom1;

  @NonNull
  public final TextView delInfoBottom2;

  /**
   * Stores both views as-is; the subclass supplies them from slots 1 and 2 of its mapped array.
   */
  public ItemAlarmlistDelInfoBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView delInfoBottom1, TextView delInfoBottom2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delInfoBottom1 = delInfoBottom1;
    this.delInfoBottom2 = delInfoBottom2;
  }

  /**
   * No parent, so the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static ItemAlarmlistDelInfoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent supplies its layout params, and attachToRoot decides whether the inflated
   * root is also added to it.
   */
  @NonNull
  public static ItemAlarmlistDelInfoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlarmlistDelInfoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates with the fixed layout id; the overloads without a component end here or in the
    // variant that takes only a component.
    return ViewDataBinding.<ItemAlarmlistDelInfoBottomBinding>inflateInternal(inflater, R.layout.item_alarmlist_del_info_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAlarmlistDelInfoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlarmlistDelInfoBottomBinding>inflateInternal(inflater, R.layout.item_alarmlist_del_info_bottom, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_alarmlist_del_info_bottom layout, because the
   * result is cast to this type.
   */
  public static ItemAlarmlistDelInfoBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlarmlistDelInfoBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAlarmlistDelInfoBottomBinding)bind(component, view, R.layout.item_alarmlist_del_info_bottom);
  }
}
