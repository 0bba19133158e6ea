/*
 * Exposes five views of one layout as final fields of an abstract binding type: two
 * relative-layout and text views, a multi-state view and a toolbar. Every static inflate overload
 * ends in ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind,
 * all with the same layout identifier. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Subclasses pass the views in already cast, in constructor
 * parameter order.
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

import com.belleria.galridor.view.part.DefaultToolBar;
import com.belleria.galridor.view.part.MultiStateView;

public abstract class FragmentLaboratorySettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appCacheClear;

  @NonNull
  public final TextView delButton;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView titleDelCache;

  @NonNull
  public final DefaultToolBar toolBar;

  /**
   * Each reference is assigned once and is final, so it points at the same view for the life of
   * the binding. _localFieldCount tells the superclass how many observable fields to track.
   */
  public FragmentLaboratorySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout appCacheClear, TextView delButton,
      MultiStateView multiStateView, TextView titleDelCache, DefaultToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCacheClear = appCacheClear;
    this.delButton = delButton;
    this.multiStateView = multiStateView;
    this.titleDelCache = titleDelCache;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentLaboratorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads add the default component and forward to the deprecated
    // overloads that take it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLaboratorySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLaboratorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root right away; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentLaboratorySettingBinding>inflateInternal(inflater, 2131492938, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLaboratorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<FragmentLaboratorySettingBinding>inflateInternal(inflater, 2131492938, null, false, component);
  }

  public static FragmentLaboratorySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLaboratorySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view tree that already exists, so no inflation happens, and the result is cast to
    // this type.
    return (FragmentLaboratorySettingBinding)bind(component, view, 2131492938);
  }
}
