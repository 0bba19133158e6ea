/*
 * Binds the popup_recommand_notification layout: a RelativeLayout root with two divider views, a
 * bell view, a content LinearLayout, three text lines, and the no and yes texts. Both inflate
 * overloads build the tree and then call bind. bind checks the nine children in field order and
 * creates the binding only when all of them are present; a missing child stops the lookup and
 * raises an exception naming it. The fields are final references into that one view tree, so each
 * inflation needs its own binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.pritavio.lgfashionshop.v28.R;

public final class PopupRecommandNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * divider, divider1 and viewBell are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView no;

  @NonNull
  public final LinearLayout popupContent;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textBig;

  @NonNull
  public final TextView textSmall;

  @NonNull
  public final View viewBell;

  @NonNull
  public final TextView yes;

  public PopupRecommandNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull View divider1, @NonNull TextView no,
      @NonNull LinearLayout popupContent, @NonNull TextView text1, @NonNull TextView textBig,
      @NonNull TextView textSmall, @NonNull View viewBell, @NonNull TextView yes) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.no = no;
    this.popupContent = popupContent;
    this.text1 = text1;
    this.textBig = textBig;
    this.textSmall = textSmall;
    this.viewBell = viewBell;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommandNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommandNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards means the view handed to bind is
    // the layout's own root, not the parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_recommand_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommandNotificationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The order of the checks decides which id is reported when several are absent. If both no and
    // yes are missing, the break after the no lookup fires first, so only R.id.no appears in the
    // message.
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

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.popupContent;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textBig;
      TextView textBig = ViewBindings.findChildViewById(rootView, id);
      if (textBig == null) {
        break missingId;
      }

      id = R.id.textSmall;
      TextView textSmall = ViewBindings.findChildViewById(rootView, id);
      if (textSmall == null) {
        break missingId;
      }

      id = R.id.viewBell;
      View viewBell = ViewBindings.findChildViewById(rootView, id);
      if (viewBell == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nine lookups succeed, so a wrong root
      // type shows up as ClassCastException rather than as a missing-view error.
      return new PopupRecommandNotificationBinding((RelativeLayout) rootView, divider, divider1, no,
          popupContent, text1, textBig, textSmall, viewBell, yes);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
