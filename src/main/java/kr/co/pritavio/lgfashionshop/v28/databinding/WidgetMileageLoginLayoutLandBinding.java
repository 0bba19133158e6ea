/*
 * Wraps the landscape variant of the mileage widget, widget_mileage_login_layout_land, in a holder
 * with the same seven views as the portrait login binding: a RelativeLayout root, three TextViews,
 * a LinearLayout and two ImageViews. inflate creates the view tree, optionally attaches it, and
 * then delegates to bind. bind resolves the six child ids in a fixed order and throws on the first
 * one missing. Because the ids match the portrait layout, both layouts must define every one of
 * them for bind to succeed.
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

public final class WidgetMileageLoginLayoutLandBinding implements ViewBinding {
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
   * The constructor order differs from the field order (images, layout, root, then bottom, middle,
   * top). bind must pass arguments in exactly this order, because the same-typed TextViews would
   * not be caught by the compiler if swapped.
   */
  public WidgetMileageLoginLayoutLandBinding(@NonNull ImageView widgetRouletteBg,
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
  public static WidgetMileageLoginLayoutLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root is returned detached, without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMileageLoginLayoutLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated view as the returned root. Attaching here
    // would return the parent instead and make bind look for the children under the wrong view.
    View root = inflater.inflate(R.layout.widget_mileage_login_layout_land, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call, so the flag may only be set
      // together with a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMileageLoginLayoutLandBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path below can report which id was not found.
    int id;
    missingId: {
      id = R.id.widget_mileage_bottom_text;
      // A null result means the view tree lacks this id, and breaking out skips all the remaining
      // lookups.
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

      // The cast requires the root to be a RelativeLayout. Otherwise ClassCastException is thrown
      // after all six lookups have succeeded.
      return new WidgetMileageLoginLayoutLandBinding(widgetRouletteBg, widgetRouletteIcon,
          widgetMileageLayout, (RelativeLayout) rootView, widgetMileageBottomText,
          widgetMileageMiddleText, widgetMileageTopText);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // widget_roulette_icon, the last id checked, is reported by name even though the five views
    // before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
