/*
 * Declares the alarm-list screen binding: one final reference per view in the layout, the bindable
 * edit-mode value, and static factories that inflate the layout or bind an existing view through
 * the data binding library. The edit-mode setter is abstract. FragmentAlarmListBindingImpl
 * supplies it and uses the value to set btnEdit's text and layoutDelButtons' visibility. The
 * inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call the library with
 * the layout resource id.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belleria.galridor.view.part.DefaultToolBar;

public abstract class FragmentAlarmListBinding extends ViewDataBinding {
  @NonNull
  public final TextView alarmBannerButton;

  @NonNull
  public final TextView alarmBannerDescription;

  @NonNull
  public final LinearLayout alarmBannerLayout;

  @NonNull
  public final TextView alarmBannerTitle;

  @NonNull
  public final TextView alarmCount;

  @NonNull
  public final RelativeLayout alarmCountLayout;

  @NonNull
  public final TextView alarmCountMsg;

  @NonNull
  public final TextView alarmListDefaultGotoSetting;

  @NonNull
  public final LinearLayout alarmListDefaultLayout;

  @NonNull
  public final TextView alarmListFakeButton;

  @NonNull
  public final LinearLayout alarmListLayout;

  @NonNull
  public final LinearLayout alarmListNoneLayout;

  @NonNull
  public final TextView btnDelAll;

  @NonNull
  public final TextView btnDelSelected;

  /**
   * This is a CheckBox, not a plain button. FragmentAlarmListBindingImpl rewrites its text
   * whenever the edit mode changes.
   */
  @NonNull
  public final CheckBox btnEdit;

  @NonNull
  public final ImageView btnMore;

  /**
   * FragmentAlarmListBindingImpl drives its visibility from edit mode: VISIBLE when true, GONE
   * when false or null.
   */
  @NonNull
  public final LinearLayout layoutDelButtons;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolBar toolBar;

  @NonNull
  public final ImageView viewLoading;

  /**
   * May be null. FragmentAlarmListBindingImpl treats null the same as false when it applies the
   * value to the views.
   */
  @Bindable
  protected Boolean mIsEditMode;

  /**
   * Stores each view reference once. The argument order must match the order in which
   * FragmentAlarmListBindingImpl passes entries of its bindings array, because two views of the
   * same type could be swapped without a compile error.
   */
  public FragmentAlarmListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alarmBannerButton, TextView alarmBannerDescription, LinearLayout alarmBannerLayout,
      TextView alarmBannerTitle, TextView alarmCount, RelativeLayout alarmCountLayout,
      TextView alarmCountMsg, TextView alarmListDefaultGotoSetting,
      LinearLayout alarmListDefaultLayout, TextView alarmListFakeButton,
      LinearLayout alarmListLayout, LinearLayout alarmListNoneLayout, TextView btnDelAll,
      TextView btnDelSelected, CheckBox btnEdit, ImageView btnMore,
      LinearLayout layoutDelButtons, RelativeLayout loading, RecyclerView recyclerView,
      DefaultToolBar toolBar, ImageView viewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmBannerButton = alarmBannerButton;
    this.alarmBannerDescription = alarmBannerDescription;
    this.alarmBannerLayout = alarmBannerLayout;
    this.alarmBannerTitle = alarmBannerTitle;
    this.alarmCount = alarmCount;
    this.alarmCountLayout = alarmCountLayout;
    this.alarmCountMsg = alarmCountMsg;
    this.alarmListDefaultGotoSetting = alarmListDefaultGotoSetting;
    this.alarmListDefaultLayout = alarmListDefaultLayout;
    this.alarmListFakeButton = alarmListFakeButton;
    this.alarmListLayout = alarmListLayout;
    this.alarmListNoneLayout = alarmListNoneLayout;
    this.btnDelAll = btnDelAll;
    this.btnDelSelected = btnDelSelected;
    this.btnEdit = btnEdit;
    this.btnMore = btnMore;
    this.layoutDelButtons = layoutDelButtons;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.viewLoading = viewLoading;
  }

  public abstract void setIsEditMode(@Nullable Boolean isEditMode);

  /**
   * Returns the last value given to setIsEditMode, or null if none was set. Unlike the bound
   * views, this getter does not turn null into false.
   */
  @Nullable
  public Boolean getIsEditMode() {
    return mIsEditMode;
  }

  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root can still supply layout parameters while the returned
    // binding's root view stays unattached.
    return ViewDataBinding.<FragmentAlarmListBinding>inflateInternal(inflater, 2131492934, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmListBinding>inflateInternal(inflater, 2131492934, null, false, component);
  }

  public static FragmentAlarmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for the view and layout id, so the result is
    // cast to this type.
    return (FragmentAlarmListBinding)bind(component, view, 2131492934);
  }
}
