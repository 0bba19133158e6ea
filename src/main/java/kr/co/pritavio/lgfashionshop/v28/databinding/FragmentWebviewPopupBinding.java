/*
 * Holds typed references to the nine views of the fragment_webview_popup layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_webview_popup. When the caller passes no component, DataBindingUtil's default
 * component is used. The concrete subclass supplies the view references through the constructor,
 * and each one is stored once in a final field.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belleria.galridor.view.part.BaseWebView;
import com.belleria.galridor.view.part.DefaultToolBar;
import com.belleria.galridor.view.part.MultiStateView;

import kr.co.pritavio.lgfashionshop.v28.R;

public abstract class FragmentWebviewPopupBinding extends ViewDataBinding {
  @NonNull
  public final BaseWebView baseWebview;

  @NonNull
  public final LinearLayout baseWebviewLayout;

  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView neverSeeBtn;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final SwipeRefreshLayout swiperRefreshLayout;

  @NonNull
  public final DefaultToolBar toolBar;

  /**
   * Each view argument is stored as-is in its final field, while _localFieldCount goes to
   * ViewDataBinding; FragmentWebviewPopupBindingImpl passes 0 for it.
   */
  public FragmentWebviewPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseWebView baseWebview, LinearLayout baseWebviewLayout, LinearLayout bottomBtn,
      TextView confirmBtn, MultiStateView multiStateView, TextView neverSeeBtn,
      RelativeLayout parentView, SwipeRefreshLayout swiperRefreshLayout, DefaultToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseWebview = baseWebview;
    this.baseWebviewLayout = baseWebviewLayout;
    this.bottomBtn = bottomBtn;
    this.confirmBtn = confirmBtn;
    this.multiStateView = multiStateView;
    this.neverSeeBtn = neverSeeBtn;
    this.parentView = parentView;
    this.swiperRefreshLayout = swiperRefreshLayout;
    this.toolBar = toolBar;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given any parent layout params.
   */
  @NonNull
  public static FragmentWebviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent lets the root pick up that parent's layout params, and attachToRoot decides
   * whether the root is also added to it.
   */
  @NonNull
  public static FragmentWebviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the data binding library with the fixed layout id, so the layout resource alone
    // selects which binding is built.
    return ViewDataBinding.<FragmentWebviewPopupBinding>inflateInternal(inflater, R.layout.fragment_webview_popup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentWebviewPopupBinding>inflateInternal(inflater, R.layout.fragment_webview_popup, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_webview_popup layout, because the result is
   * cast to this type.
   */
  public static FragmentWebviewPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebviewPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebviewPopupBinding)bind(component, view, R.layout.fragment_webview_popup);
  }
}
