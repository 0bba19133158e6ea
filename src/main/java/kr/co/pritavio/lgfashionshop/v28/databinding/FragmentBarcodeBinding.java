/*
 * Holds the views of the barcode scanner layout without data binding. inflate inflates the layout
 * unattached, adds it to the parent itself when asked, and hands the root to bind. bind looks up
 * each required child by id and builds the holder, or throws if a child is absent.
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

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class FragmentBarcodeBinding implements ViewBinding {
  /**
   * When built by bind, this field and contentLayout are the same RelativeLayout object.
   */
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final ZXingScannerView scannerView;

  @NonNull
  public final TextView title;

  public FragmentBarcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout navigationBar,
      @NonNull ZXingScannerView scannerView, @NonNull TextView title) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.navigationBar = navigationBar;
    this.scannerView = scannerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's own root. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(2131492935, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still naming the missing view.
    // The code after the block turns that id into a resource name for the exception message.
    missingId: {
      id = 2131296369;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root itself serves as contentLayout. A root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131296756;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = 2131296868;
      ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = 2131296980;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentBarcodeBinding((RelativeLayout) rootView, backButton, contentLayout,
          navigationBar, scannerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
