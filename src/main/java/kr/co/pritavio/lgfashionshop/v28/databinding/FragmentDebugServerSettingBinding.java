/*
 * Declares the debug server-setting screen binding: final references to its views, set once by the
 * constructor, plus static factories that inflate the layout or bind an existing view through the
 * data binding library. It declares no bindable variables, so the binding only gives code direct
 * access to the views. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, and those call the library
 * with the layout resource id. Each factory returns an instance of this abstract type created by
 * the library.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belleria.galridor.view.part.DefaultToolBar;

public abstract class FragmentDebugServerSettingBinding extends ViewDataBinding {
  /**
   * No bindable variable feeds these EditText fields, so only code that holds this binding reads
   * or writes their text.
   */
  @NonNull
  public final EditText customApi;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final EditText customWeb;

  /**
   * debugSave is a RelativeLayout rather than a Button, so it reacts to taps only if a caller sets
   * a click listener on it.
   */
  @NonNull
  public final RelativeLayout debugSave;

  @NonNull
  public final RelativeLayout debugWebCanary;

  /**
   * The debugWebCheck ImageViews and the debugWeb RelativeLayouts come in pairs with the same
   * suffix: Canary, Custom, Def, Dev01 to Dev08, Real, and Stage01 to Stage05. Nothing in this
   * class links the members of a pair.
   */
  @NonNull
  public final ImageView debugWebCheckCanary;

  @NonNull
  public final ImageView debugWebCheckCustom;

  @NonNull
  public final ImageView debugWebCheckDef;

  @NonNull
  public final ImageView debugWebCheckDev01;

  @NonNull
  public final ImageView debugWebCheckDev02;

  @NonNull
  public final ImageView debugWebCheckDev03;

  @NonNull
  public final ImageView debugWebCheckDev04;

  @NonNull
  public final ImageView debugWebCheckDev05;

  @NonNull
  public final ImageView debugWebCheckDev06;

  @NonNull
  public final ImageView debugWebCheckDev07;

  @NonNull
  public final ImageView debugWebCheckDev08;

  @NonNull
  public final ImageView debugWebCheckReal;

  @NonNull
  public final ImageView debugWebCheckStage01;

  @NonNull
  public final ImageView debugWebCheckStage02;

  @NonNull
  public final ImageView debugWebCheckStage03;

  @NonNull
  public final ImageView debugWebCheckStage04;

  @NonNull
  public final ImageView debugWebCheckStage05;

  @NonNull
  public final RelativeLayout debugWebCustom;

  @NonNull
  public final RelativeLayout debugWebDef;

  /**
   * This is a TextView, unlike the RelativeLayout rows around it, and no binding sets its text.
   */
  @NonNull
  public final TextView debugWebDefTxt;

  @NonNull
  public final RelativeLayout debugWebDev01;

  @NonNull
  public final RelativeLayout debugWebDev02;

  @NonNull
  public final RelativeLayout debugWebDev03;

  @NonNull
  public final RelativeLayout debugWebDev04;

  @NonNull
  public final RelativeLayout debugWebDev05;

  @NonNull
  public final RelativeLayout debugWebDev06;

  @NonNull
  public final RelativeLayout debugWebDev07;

  @NonNull
  public final RelativeLayout debugWebDev08;

  @NonNull
  public final RelativeLayout debugWebReal;

  @NonNull
  public final RelativeLayout debugWebStage01;

  @NonNull
  public final RelativeLayout debugWebStage02;

  @NonNull
  public final RelativeLayout debugWebStage03;

  @NonNull
  public final RelativeLayout debugWebStage04;

  @NonNull
  public final RelativeLayout debugWebStage05;

  @NonNull
  public final TextView debugWebTitle;

  @NonNull
  public final LinearLayout debugWebWrapper;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View paddingBottom;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This binding only holds the reference to the toolbar and sets nothing on it.
   */
  @NonNull
  public final DefaultToolBar toolBar;

  /**
   * _localFieldCount is forwarded to ViewDataBinding and sizes its table of observed fields. The
   * view arguments are stored in the order given, so a caller that swaps two views of the same
   * type gets no compile error.
   */
  public FragmentDebugServerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText customApi, LinearLayout customLayout, EditText customWeb,
      RelativeLayout debugSave, RelativeLayout debugWebCanary, ImageView debugWebCheckCanary,
      ImageView debugWebCheckCustom, ImageView debugWebCheckDef, ImageView debugWebCheckDev01,
      ImageView debugWebCheckDev02, ImageView debugWebCheckDev03, ImageView debugWebCheckDev04,
      ImageView debugWebCheckDev05, ImageView debugWebCheckDev06, ImageView debugWebCheckDev07,
      ImageView debugWebCheckDev08, ImageView debugWebCheckReal, ImageView debugWebCheckStage01,
      ImageView debugWebCheckStage02, ImageView debugWebCheckStage03, ImageView debugWebCheckStage04,
      ImageView debugWebCheckStage05, RelativeLayout debugWebCustom, RelativeLayout debugWebDef,
      TextView debugWebDefTxt, RelativeLayout debugWebDev01, RelativeLayout debugWebDev02,
      RelativeLayout debugWebDev03, RelativeLayout debugWebDev04, RelativeLayout debugWebDev05,
      RelativeLayout debugWebDev06, RelativeLayout debugWebDev07, RelativeLayout debugWebDev08,
      RelativeLayout debugWebReal, RelativeLayout debugWebStage01, RelativeLayout debugWebStage02,
      RelativeLayout debugWebStage03, RelativeLayout debugWebStage04, RelativeLayout debugWebStage05,
      TextView debugWebTitle, LinearLayout debugWebWrapper, View paddingBottom,
      ScrollView scrollView, DefaultToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customApi = customApi;
    this.customLayout = customLayout;
    this.customWeb = customWeb;
    this.debugSave = debugSave;
    this.debugWebCanary = debugWebCanary;
    this.debugWebCheckCanary = debugWebCheckCanary;
    this.debugWebCheckCustom = debugWebCheckCustom;
    this.debugWebCheckDef = debugWebCheckDef;
    this.debugWebCheckDev01 = debugWebCheckDev01;
    this.debugWebCheckDev02 = debugWebCheckDev02;
    this.debugWebCheckDev03 = debugWebCheckDev03;
    this.debugWebCheckDev04 = debugWebCheckDev04;
    this.debugWebCheckDev05 = debugWebCheckDev05;
    this.debugWebCheckDev06 = debugWebCheckDev06;
    this.debugWebCheckDev07 = debugWebCheckDev07;
    this.debugWebCheckDev08 = debugWebCheckDev08;
    this.debugWebCheckReal = debugWebCheckReal;
    this.debugWebCheckStage01 = debugWebCheckStage01;
    this.debugWebCheckStage02 = debugWebCheckStage02;
    this.debugWebCheckStage03 = debugWebCheckStage03;
    this.debugWebCheckStage04 = debugWebCheckStage04;
    this.debugWebCheckStage05 = debugWebCheckStage05;
    this.debugWebCustom = debugWebCustom;
    this.debugWebDef = debugWebDef;
    this.debugWebDefTxt = debugWebDefTxt;
    this.debugWebDev01 = debugWebDev01;
    this.debugWebDev02 = debugWebDev02;
    this.debugWebDev03 = debugWebDev03;
    this.debugWebDev04 = debugWebDev04;
    this.debugWebDev05 = debugWebDev05;
    this.debugWebDev06 = debugWebDev06;
    this.debugWebDev07 = debugWebDev07;
    this.debugWebDev08 = debugWebDev08;
    this.debugWebReal = debugWebReal;
    this.debugWebStage01 = debugWebStage01;
    this.debugWebStage02 = debugWebStage02;
    this.debugWebStage03 = debugWebStage03;
    this.debugWebStage04 = debugWebStage04;
    this.debugWebStage05 = debugWebStage05;
    this.debugWebTitle = debugWebTitle;
    this.debugWebWrapper = debugWebWrapper;
    this.paddingBottom = paddingBottom;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentDebugServerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no layout parameters from a container
    // until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDebugServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass a non-null root with attachToRoot true to add the inflated tree to that container. With
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDebugServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, as the annotation allows.
    return ViewDataBinding.<FragmentDebugServerSettingBinding>inflateInternal(inflater, 2131492936, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDebugServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDebugServerSettingBinding>inflateInternal(inflater, 2131492936, null, false, component);
  }

  public static FragmentDebugServerSettingBinding bind(@NonNull View view) {
    // Delegates with the default component. The two-argument form does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebugServerSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding for the view and layout id, and the cast narrows it to
    // this type.
    return (FragmentDebugServerSettingBinding)bind(component, view, 2131492936);
  }
}
