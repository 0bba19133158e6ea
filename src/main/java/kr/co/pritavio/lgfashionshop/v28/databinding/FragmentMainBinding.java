/*
 * Exposes eight views of one layout as final, non-null fields. They are a web view and its linear
 * container, an image view, a coordinator layout, a multi-state view, a relative layout, a splash
 * image view and a swipe-refresh layout. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree, all with the same
 * layout identifier. The forms without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belleria.galridor.view.part.BaseWebView;
import com.belleria.galridor.view.part.MultiStateView;
import com.belleria.galridor.view.part.SplashImageView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final BaseWebView baseWebview;

  @NonNull
  public final LinearLayout baseWebviewLayout;

  @NonNull
  public final ImageView captureImageView;

  @NonNull
  public final CoordinatorLayout contextWrapper;

  @NonNull
  public final MultiStateView multiStateView;

  /**
   * In the concrete binding this field comes from slot 0, so it is the root of the inflated tree
   * itself.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final SplashImageView splashImageview;

  @NonNull
  public final SwipeRefreshLayout swiperRefreshLayout;

  /**
   * All eight references are stored once and are final, so a binding never points at views from
   * another inflation.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseWebView baseWebview, LinearLayout baseWebviewLayout, ImageView captureImageView,
      CoordinatorLayout contextWrapper, MultiStateView multiStateView, RelativeLayout parentView,
      SplashImageView splashImageview, SwipeRefreshLayout swiperRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseWebview = baseWebview;
    this.baseWebviewLayout = baseWebviewLayout;
    this.captureImageView = captureImageView;
    this.contextWrapper = contextWrapper;
    this.multiStateView = multiStateView;
    this.parentView = parentView;
    this.splashImageview = splashImageview;
    this.swiperRefreshLayout = swiperRefreshLayout;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root right away; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, 2131492939, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, 2131492939, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was inflated elsewhere, so no new views are created; the result is
    // cast to this type.
    return (FragmentMainBinding)bind(component, view, 2131492939);
  }
}
