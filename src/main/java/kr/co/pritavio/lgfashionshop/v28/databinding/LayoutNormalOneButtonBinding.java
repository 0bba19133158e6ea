/*
 * Gives typed access to a one-button layout whose FrameLayout root holds a confirm TextView and a
 * description TextView. Both inflate overloads end in bind. bind looks up each child by id and
 * builds the holder only when every view is found. Otherwise it throws with the resource name of
 * the first id that is missing.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.pritavio.lgfashionshop.v28.R;

public final class LayoutNormalOneButtonBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvDescription;

  public LayoutNormalOneButtonBinding(FrameLayout rootView, TextView btnConfirm,
      TextView tvDescription) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, not the parent, so bind gets the
    // right view. attachToParent true then needs a non-null parent, or addView throws.
    View root = inflater.inflate(2131492962, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalOneButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out while id still holds the id that failed.
    // For example, a missing tvDescription reports that id, not btnConfirm.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new LayoutNormalOneButtonBinding((FrameLayout) rootView, btnConfirm, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name, so the message shows which view the inflated
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
