/*
 * Binds the popup_recommand_notification_for_device layout, whose LinearLayout root contains two
 * dividers, a setting view and its LinearLayout, four text lines, and the no and yes texts. Both
 * inflate overloads build the tree detached and pass its root to bind; the root is attached to a
 * parent only when asked. bind resolves the ten children one by one, storing each id before its
 * lookup so a failure can be reported by name. It constructs the binding only after every lookup
 * has succeeded.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.pritavio.lgfashionshop.v28.R;

public final class PopupRecommandNotificationForDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * Typed as plain View, like the two dividers, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View imageForSetting;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textBig1;

  @NonNull
  public final TextView textBig2;

  @NonNull
  public final TextView yes;

  public PopupRecommandNotificationForDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull View divider1, @NonNull View imageForSetting,
      @NonNull LinearLayout layoutSetting, @NonNull TextView no, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView textBig1, @NonNull TextView textBig2,
      @NonNull TextView yes) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.imageForSetting = imageForSetting;
    this.layoutSetting = layoutSetting;
    this.no = no;
    this.text1 = text1;
    this.text2 = text2;
    this.textBig1 = textBig1;
    this.textBig2 = textBig2;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommandNotificationForDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommandNotificationForDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the root is a separate step, so bind
    // always receives the layout's own root. The method throws NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.popup_recommand_notification_for_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommandNotificationForDeviceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A missing child breaks out of this block with id set to that child. For example, if only
    // textBig2 is absent, the first eight lookups succeed, id becomes R.id.textBig2, and that name
    // ends up in the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.imageForSetting;
      View imageForSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageForSetting == null) {
        break missingId;
      }

      id = R.id.layoutSetting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textBig1;
      TextView textBig1 = ViewBindings.findChildViewById(rootView, id);
      if (textBig1 == null) {
        break missingId;
      }

      id = R.id.textBig2;
      TextView textBig2 = ViewBindings.findChildViewById(rootView, id);
      if (textBig2 == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold. The children follow it in the same
      // order as the constructor's parameters, and swapping two views of the same type here would
      // compile but bind the wrong views.
      return new PopupRecommandNotificationForDeviceBinding((LinearLayout) rootView, divider,
          divider1, imageForSetting, layoutSetting, no, text1, text2, textBig1, textBig2, yes);
    }
    // Thrown as NullPointerException, so any caller that catches that type also catches a layout
    // that lacks a required child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
