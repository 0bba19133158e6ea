/*
 * Declares the binding type for the item_setting_laboratory layout, with final references to a
 * TextView and a RelativeLayout that the constructor sets once. The inflate overloads create the
 * layout through inflateInternal, and bind wraps an inflated view. The overloads that take no
 * component pass DataBindingUtil's default one to the deprecated forms.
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

public abstract class ItemSettingLaboratoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnServer;

  /**
   * In the subclass this is the layout's root view itself, slot 0 of the bindings array, not a
   * child.
   */
  @NonNull
  public final RelativeLayout rlLaboratory;

  public ItemSettingLaboratoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnServer, RelativeLayout rlLaboratory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnServer = btnServer;
    this.rlLaboratory = rlLaboratory;
  }

  @NonNull
  public static ItemSettingLaboratoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingLaboratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root comes back detached.
    return ViewDataBinding.<ItemSettingLaboratoryBinding>inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_setting_laboratory, null, false, component);
  }

  @NonNull
  public static ItemSettingLaboratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingLaboratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, attachToRoot decides whether the new root is added to it or the parent only
    // supplies layout params.
    return ViewDataBinding.<ItemSettingLaboratoryBinding>inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_setting_laboratory, root, attachToRoot, component);
  }

  public static ItemSettingLaboratoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingLaboratoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and the layout id to ViewDataBinding's static bind and casts the result to
    // this type.
    return (ItemSettingLaboratoryBinding)bind(component, view, kr.co.pritavio.lgfashionshop.R.layout.item_setting_laboratory);
  }
}
