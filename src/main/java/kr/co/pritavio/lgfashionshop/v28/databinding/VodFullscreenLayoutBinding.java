/*
 * Exposes the two FrameLayouts of the full-screen video layout, contentLayout and
 * vodFullscreenLayout, through final fields set by the constructor. The static inflate overloads
 * inflate R.layout.vod_fullscreen_layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that has already been inflated. The overloads without a component argument
 * forward to the deprecated ones using DataBindingUtil's default component, so all creation paths
 * meet in those two calls.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pritavio.lgfashionshop.v28.R;

public abstract class VodFullscreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout vodFullscreenLayout;

  public VodFullscreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, FrameLayout vodFullscreenLayout) {
    // _localFieldCount is passed through unchanged and sets how many observable fields
    // ViewDataBinding keeps listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.vodFullscreenLayout = vodFullscreenLayout;
  }

  @NonNull
  public static VodFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VodFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VodFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VodFullscreenLayoutBinding>inflateInternal(inflater, R.layout.vod_fullscreen_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VodFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VodFullscreenLayoutBinding>inflateInternal(inflater, R.layout.vod_fullscreen_layout, null, false, component);
  }

  public static VodFullscreenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VodFullscreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up for vod_fullscreen_layout, and the result is cast to this type.
    return (VodFullscreenLayoutBinding)bind(component, view, R.layout.vod_fullscreen_layout);
  }
}
