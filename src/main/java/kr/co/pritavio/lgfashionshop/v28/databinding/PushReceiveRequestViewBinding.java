/*
 * Declares typed references to two buttons, a linear layout and an image view of one layout, with
 * no bindable variables. It also offers static factories that inflate or bind that layout. Every
 * factory funnels into ViewDataBinding.inflateInternal or bind with one layout id, using
 * DataBindingUtil's default component when none is given. No values are written to the views here;
 * the fields only give direct access to them.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PushReceiveRequestViewBinding extends ViewDataBinding {
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final Button disagreeButton;

  /**
   * Only stores the four views located by a subclass; with no variables, nothing is bound to them
   * here.
   */
  public PushReceiveRequestViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button agreeButton, LinearLayout bottomMenu, ImageView contentImageView,
      Button disagreeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.bottomMenu = bottomMenu;
    this.contentImageView = contentImageView;
    this.disagreeButton = disagreeButton;
  }

  @NonNull
  public static PushReceiveRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PushReceiveRequestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PushReceiveRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the overloads without a component reach this method with the default
    // one.
    return ViewDataBinding.<PushReceiveRequestViewBinding>inflateInternal(inflater, 2131493049, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PushReceiveRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<PushReceiveRequestViewBinding>inflateInternal(inflater, 2131493049, null, false, component);
  }

  public static PushReceiveRequestViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushReceiveRequestViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding belongs to another layout class.
    return (PushReceiveRequestViewBinding)bind(component, view, 2131493049);
  }
}
