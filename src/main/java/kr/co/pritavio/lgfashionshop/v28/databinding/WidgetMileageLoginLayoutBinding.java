/*
 * Wraps a widget layout with a RelativeLayout root and its six required children, three TextViews,
 * a LinearLayout and two ImageViews, in final fields. inflate inflates
 * widget_mileage_login_layout, adds it to a parent if asked, then passes the root to bind. bind
 * looks each child up by id and either builds the holder or throws, naming the first id it could
 * not find. The holder keeps only the views, and getRoot returns the RelativeLayout.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.pritavio.lgfashionshop.v28.R;

public final class WidgetMileageLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView widgetMileageBottomText;

  @NonNull
  public final LinearLayout widgetMileageLayout;

  @NonNull
  public final TextView widgetMileageMiddleText;

  @NonNull
  public final TextView widgetMileageTopText;

  @NonNull
  public final ImageView widgetRouletteBg;

  @NonNull
  public final ImageView widgetRouletteIcon;

  /**
   * Parameters arrive in a different order than the fields: the two images, the layout, the root,
   * then the bottom, middle and top texts. The three TextViews share a type, so a mix-up still
   * compiles and puts each view in the wrong field.
   */
  public WidgetMileageLoginLayoutBinding(@NonNull ImageView widgetRouletteBg,
      @NonNull ImageView widgetRouletteIcon, @NonNull LinearLayout widgetMileageLayout,
      @NonNull RelativeLayout rootView, @NonNull TextView widgetMileageBottomText,
      @NonNull TextView widgetMileageMiddleText, @NonNull TextView widgetMileageTopText) {
    this.rootView = rootView;
    this.widgetMileageBottomText = widgetMileageBottomText;
    this.widgetMileageLayout = widgetMileageLayout;
    this.widgetMileageMiddleText = widgetMileageMiddleText;
    this.widgetMileageTopText = widgetMileageTopText;
    this.widgetRouletteBg = widgetRouletteBg;
    this.widgetRouletteIcon = widgetRouletteIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMileageLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMileageLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflate would otherwise return the parent rather than
    // the layout's own root, which bind needs. The parent is still passed so its layout params
    // apply.
    View root = inflater.inflate(R.layout.widget_mileage_login_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMileageLoginLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it still identifies the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.widget_mileage_bottom_text;
      // Searches below rootView for the id and yields null when no such view exists, which ends
      // the lookup at the first missing child.
      TextView widgetMileageBottomText = ViewBindings.findChildViewById(rootView, id);
      if (widgetMileageBottomText == null) {
        break missingId;
      }

      id = R.id.widget_mileage_layout;
      LinearLayout widgetMileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetMileageLayout == null) {
        break missingId;
      }

      id = R.id.widget_mileage_middle_text;
      TextView widgetMileageMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (widgetMileageMiddleText == null) {
        break missingId;
      }

      id = R.id.widget_mileage_top_text;
      TextView widgetMileageTopText = ViewBindings.findChildViewById(rootView, id);
      if (widgetMileageTopText == null) {
        break missingId;
      }

      id = R.id.widget_roulette_bg;
      ImageView widgetRouletteBg = ViewBindings.findChildViewById(rootView, id);
      if (widgetRouletteBg == null) {
        break missingId;
      }

      id = R.id.widget_roulette_icon;
      ImageView widgetRouletteIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetRouletteIcon == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. A root of another type throws ClassCastException even
      // when every child was found.
      return new WidgetMileageLoginLayoutBinding(widgetRouletteBg, widgetRouletteIcon,
          widgetMileageLayout, (RelativeLayout) rootView, widgetMileageBottomText,
          widgetMileageMiddleText, widgetMileageTopText);
    }
    // Example: if the first three children are found but widget_mileage_top_text is not, id still
    // holds R.id.widget_mileage_top_text, and the message carries its full resource name. Callers
    // never receive a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
