/*
 * Binds the fragment_webview_popup_no_toolbar layout through plain view binding, with no variables
 * and no rebinding. inflate builds the hierarchy and passes its root to bind. bind looks up each
 * required child by id and throws if one is absent. The root serves both as rootView and as
 * parentView.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belleria.galridor.view.part.BaseWebView;
import com.belleria.galridor.view.part.MultiStateView;

import kr.co.pritavio.lgfashionshop.v28.R;

public final class FragmentWebviewPopupNoToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BaseWebView baseWebview;

  @NonNull
  public final LinearLayout baseWebviewLayout;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final SwipeRefreshLayout swiperRefreshLayout;

  public FragmentWebviewPopupNoToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseWebView baseWebview, @NonNull LinearLayout baseWebviewLayout,
      @NonNull MultiStateView multiStateView, @NonNull RelativeLayout parentView,
      @NonNull SwipeRefreshLayout swiperRefreshLayout) {
    this.rootView = rootView;
    this.baseWebview = baseWebview;
    this.baseWebviewLayout = baseWebviewLayout;
    this.multiStateView = multiStateView;
    this.parentView = parentView;
    this.swiperRefreshLayout = swiperRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewPopupNoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewPopupNoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself, so bind always receives the
    // layout's own root rather than parent. parent.addView needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_webview_popup_no_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewPopupNoToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path, with id still
    // holding the id that was not found. Reaching the return means all four lookups succeeded.
    missingId: {
      id = R.id.baseWebview;
      BaseWebView baseWebview = ViewBindings.findChildViewById(rootView, id);
      if (baseWebview == null) {
        break missingId;
      }

      id = R.id.baseWebviewLayout;
      LinearLayout baseWebviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseWebviewLayout == null) {
        break missingId;
      }

      id = R.id.multiStateView;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      // The root is used as parentView directly, so this cast fails if the layout root is not a
      // RelativeLayout.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.swiperRefreshLayout;
      SwipeRefreshLayout swiperRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperRefreshLayout == null) {
        break missingId;
      }

      return new FragmentWebviewPopupNoToolbarBinding((RelativeLayout) rootView, baseWebview,
          baseWebviewLayout, multiStateView, parentView, swiperRefreshLayout);
    }
    // Turns the missing numeric id into its resource name for the message. For example, a layout
    // lacking R.id.multiStateView passes the first two lookups, breaks on the third and reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
