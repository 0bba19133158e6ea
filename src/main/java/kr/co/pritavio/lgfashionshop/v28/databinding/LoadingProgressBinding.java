/*
 * Gives typed access to a loading layout whose RelativeLayout root holds a single ImageView. The
 * root is also exposed as the loading field. Inflation goes through bind, which casts the root
 * directly and looks up only viewLoading by id. If viewLoading is absent, bind throws with that
 * id's resource name.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.pritavio.lgfashionshop.v28.R;

public final class LoadingProgressBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ImageView viewLoading;

  public LoadingProgressBinding(RelativeLayout rootView, RelativeLayout loading,
      ImageView viewLoading) {
    this.rootView = rootView;
    this.loading = loading;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind. Adding it afterwards needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(2131492964, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loading is the root itself, so rootView and loading refer to the same view and this step
      // cannot fail. A root that is not a RelativeLayout fails the cast instead.
      RelativeLayout loading = (RelativeLayout) rootView;

      id = R.id.viewLoading;
      // viewLoading is the only lookup, so it is the only id the exception below can report.
      ImageView viewLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new LoadingProgressBinding((RelativeLayout) rootView, loading, viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
