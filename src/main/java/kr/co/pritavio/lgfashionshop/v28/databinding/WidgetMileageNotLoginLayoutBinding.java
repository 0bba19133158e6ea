/*
 * Wraps the not-logged-in mileage widget layout, widget_mileage_not_login_layout, which has a
 * RelativeLayout root and seven required children. These are the three TextViews, LinearLayout and
 * two ImageViews of the login variant plus an extra arrow ImageView. inflate builds the tree,
 * attaches it to a parent only on request, and passes the root to bind. bind checks the children
 * in a fixed order starting with the arrow image, and either returns a fully populated holder or
 * throws naming the first missing id.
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

public final class WidgetMileageNotLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetMileageArrowImage;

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
   * Here the root comes first and the rest follow field order, unlike the login bindings. The two
   * ImageViews and three TextViews each share a type, so their order must be kept by hand.
   */
  public WidgetMileageNotLoginLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetMileageArrowImage, @NonNull TextView widgetMileageBottomText,
      @NonNull LinearLayout widgetMileageLayout, @NonNull TextView widgetMileageMiddleText,
      @NonNull TextView widgetMileageTopText, @NonNull ImageView widgetRouletteBg,
      @NonNull ImageView widgetRouletteIcon) {
    this.rootView = rootView;
    this.widgetMileageArrowImage = widgetMileageArrowImage;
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
  public static WidgetMileageNotLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMileageNotLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. Attachment happens below via addView, so
    // the returned view is the layout's own root that bind expects.
    View root = inflater.inflate(R.layout.widget_mileage_not_login_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMileageNotLoginLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is reused by the failure path to name the missing
    // view.
    int id;
    missingId: {
      id = R.id.widget_mileage_arrow_image;
      // The arrow image is checked first, so a view tree without it fails here before any other
      // child is looked up.
      ImageView widgetMileageArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetMileageArrowImage == null) {
        // Leaving the labeled block skips the remaining lookups and the constructor call, and goes
        // straight to the exception.
        break missingId;
      }

      id = R.id.widget_mileage_bottom_text;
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

      // The root must be a RelativeLayout, or the cast throws ClassCastException. Arguments follow
      // the constructor's root-first order.
      return new WidgetMileageNotLoginLayoutBinding((RelativeLayout) rootView,
          widgetMileageArrowImage, widgetMileageBottomText, widgetMileageLayout,
          widgetMileageMiddleText, widgetMileageTopText, widgetRouletteBg, widgetRouletteIcon);
    }
    // Example: if a login-variant tree is bound here, the arrow lookup returns null first, so the
    // message names widget_mileage_arrow_image. Throwing instead of returning null means no holder
    // with missing views is ever created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
