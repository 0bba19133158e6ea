/*
 * Exposes a text view and an image view as final fields, plus one bindable variable holding an
 * IntroFragment. getFragment reads the protected mFragment field. setFragment is abstract, so
 * writing the variable always goes through a concrete subclass. As with the other bindings here,
 * inflate creates the tree through ViewDataBinding.inflateInternal and bind wraps an existing one,
 * both with one fixed layout identifier.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belleria.galridor.view.fragment.container.IntroFragment;

public abstract class FragmentPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView permissionButton;

  @NonNull
  public final ImageView permissionImage;

  @Bindable
  protected IntroFragment mFragment;

  public FragmentPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView permissionButton, ImageView permissionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionButton = permissionButton;
    this.permissionImage = permissionImage;
  }

  @Nullable
  public IntroFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable IntroFragment fragment);

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, 2131492940, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree.
    return ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, 2131492940, null, false, component);
  }

  public static FragmentPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // bind takes no fragment argument, so the variable has to be supplied separately through
    // setFragment.
    return (FragmentPermissionBinding)bind(component, view, 2131492940);
  }
}
