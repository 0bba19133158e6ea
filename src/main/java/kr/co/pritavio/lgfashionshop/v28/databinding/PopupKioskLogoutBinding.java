/*
 * Binds the popup_kiosk_logout layout: a LinearLayout root holding three texts, their
 * RelativeLayout container, a no text and a yes button. inflate creates the layout and hands the
 * root to bind. bind looks up each child by id, stops at the first one that is absent, and
 * constructs the binding only once the full set is found. The fields are final and set once, so
 * each binding refers to exactly one inflated view tree.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.pritavio.lgfashionshop.v28.R;

public final class PopupKioskLogoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView kioskRemainText;

  @NonNull
  public final TextView kioskRemainTime;

  @NonNull
  public final TextView kioskRemainTimeCount;

  @NonNull
  public final RelativeLayout kioskRemainTimeView;

  @NonNull
  public final TextView no;

  @NonNull
  public final Button yes;

  public PopupKioskLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView kioskRemainText, @NonNull TextView kioskRemainTime,
      @NonNull TextView kioskRemainTimeCount, @NonNull RelativeLayout kioskRemainTimeView,
      @NonNull TextView no, @NonNull Button yes) {
    this.rootView = rootView;
    this.kioskRemainText = kioskRemainText;
    this.kioskRemainTime = kioskRemainTime;
    this.kioskRemainTimeCount = kioskRemainTimeCount;
    this.kioskRemainTimeView = kioskRemainTimeView;
    this.no = no;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKioskLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent-derived layout parameters are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKioskLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout parameters from it,
    // and attaching is done afterwards by hand. attachToParent true therefore needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_kiosk_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKioskLogoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id naming the view that was
    // not found. For example, if kioskRemainText and kioskRemainTime exist but
    // kioskRemainTimeCount does not, the third break fires and the message names
    // R.id.kioskRemainTimeCount.
    missingId: {
      id = R.id.kioskRemainText;
      TextView kioskRemainText = ViewBindings.findChildViewById(rootView, id);
      if (kioskRemainText == null) {
        break missingId;
      }

      id = R.id.kioskRemainTime;
      TextView kioskRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (kioskRemainTime == null) {
        break missingId;
      }

      id = R.id.kioskRemainTimeCount;
      TextView kioskRemainTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (kioskRemainTimeCount == null) {
        break missingId;
      }

      id = R.id.kioskRemainTimeView;
      RelativeLayout kioskRemainTimeView = ViewBindings.findChildViewById(rootView, id);
      if (kioskRemainTimeView == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here even when every child was found.
      return new PopupKioskLogoutBinding((LinearLayout) rootView, kioskRemainText, kioskRemainTime,
          kioskRemainTimeCount, kioskRemainTimeView, no, yes);
    }
    // Reached only through a break. The id is turned into its full resource name so the message
    // can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
