/*
 * Exposes a web view and the linear layout around it as final, non-null fields of an abstract
 * binding type. The static inflate overloads create a new tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that already exists. All of
 * them use the same layout identifier. The forms without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which take the
 * component explicitly.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belleria.galridor.view.part.BaseWebView;

public abstract class FragmentInnerWebviewBinding extends ViewDataBinding {
  @NonNull
  public final BaseWebView baseWebview;

  @NonNull
  public final LinearLayout baseWebviewLayout;

  public FragmentInnerWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseWebView baseWebview, LinearLayout baseWebviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseWebview = baseWebview;
    this.baseWebviewLayout = baseWebviewLayout;
  }

  @NonNull
  public static FragmentInnerWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInnerWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInnerWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root at once; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentInnerWebviewBinding>inflateInternal(inflater, 2131492937, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentInnerWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the tree comes back detached from any view
    // group.
    return ViewDataBinding.<FragmentInnerWebviewBinding>inflateInternal(inflater, 2131492937, null, false, component);
  }

  public static FragmentInnerWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInnerWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was inflated elsewhere, so no new views are created; the result is
    // cast to this type.
    return (FragmentInnerWebviewBinding)bind(component, view, 2131492937);
  }
}
