/*
 * Gives typed access to the child views of one inflated layout whose root is a RelativeLayout.
 * inflate expands the layout resource, adds it to a parent if asked, and hands the root to bind.
 * bind looks up each required child by id and wraps the nested mileage toast view in its own
 * LayoutMileageToastBinding. It builds the binding only when every lookup succeeds, and otherwise
 * throws a NullPointerException naming the resource that was not found.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View leftOfFragment;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final LayoutMileageToastBinding mileageToast;

  @NonNull
  public final LinearLayout resetWebViewLayout;

  @NonNull
  public final View rightOfFragment;

  @NonNull
  public final RelativeLayout toast;

  @NonNull
  public final TextView toastMessage;

  @NonNull
  public final ImageView viewLoading;

  /**
   * Stores views that have already been found and does no lookup or checking of its own, so a
   * caller other than bind must supply every view itself.
   */
  public ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull View leftOfFragment,
      @NonNull RelativeLayout loading, @NonNull LayoutMileageToastBinding mileageToast,
      @NonNull LinearLayout resetWebViewLayout, @NonNull View rightOfFragment,
      @NonNull RelativeLayout toast, @NonNull TextView toastMessage,
      @NonNull ImageView viewLoading) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.leftOfFragment = leftOfFragment;
    this.loading = loading;
    this.mileageToast = mileageToast;
    this.resetWebViewLayout = resetWebViewLayout;
    this.rightOfFragment = rightOfFragment;
    this.toast = toast;
    this.toastMessage = toastMessage;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to the constructor as rootView.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, and bind always receives that root; the parent still supplies
    // the layout params.
    View root = inflater.inflate(2131492892, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this line throws NullPointerException; the
      // one-argument inflate avoids that by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so when several children are
    // absent only the first one in this order is reported.
    missingId: {
      id = 2131296593;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131296669;
      View leftOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (leftOfFragment == null) {
        break missingId;
      }

      id = 2131296681;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = 2131296720;
      View mileageToast = ViewBindings.findChildViewById(rootView, id);
      if (mileageToast == null) {
        break missingId;
      }
      // The mileage toast child is kept as its own binding rather than as a plain View, so its
      // inner views are reached through that object.
      LayoutMileageToastBinding binding_mileageToast = LayoutMileageToastBinding.bind(mileageToast);

      id = 2131296844;
      LinearLayout resetWebViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetWebViewLayout == null) {
        break missingId;
      }

      id = 2131296855;
      View rightOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (rightOfFragment == null) {
        break missingId;
      }

      id = 2131296985;
      RelativeLayout toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = 2131296987;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      id = 2131297038;
      ImageView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The cast assumes the given root is a RelativeLayout; any other root type fails here with
      // ClassCastException, after every child was found.
      return new ActivityMainBinding((RelativeLayout) rootView, fragmentContainer, leftOfFragment,
          loading, binding_mileageToast, resetWebViewLayout, rightOfFragment, toast, toastMessage,
          viewLoading);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
