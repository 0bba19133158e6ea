/*
 * Holds the four TextViews of the store review popup layout and offers static ways to create a
 * holder by inflating the layout or by wrapping a view that already exists. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.store_review_popup_layout, and both bind
 * overloads end in ViewDataBinding.bind with the same layout id. The shorter forms fill in
 * DataBindingUtil's default component. The view fields are final and set once, by the constructor,
 * which a concrete subclass calls after it has located the views.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pritavio.lgfashionshop.v28.R;

public abstract class StoreReviewPopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView storeReviewPopupCencel;

  @NonNull
  public final TextView storeReviewPopupDesc;

  @NonNull
  public final TextView storeReviewPopupOk;

  @NonNull
  public final TextView storeReviewPopupTitle;

  public StoreReviewPopupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView storeReviewPopupCencel, TextView storeReviewPopupDesc, TextView storeReviewPopupOk,
      TextView storeReviewPopupTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.storeReviewPopupCencel = storeReviewPopupCencel;
    this.storeReviewPopupDesc = storeReviewPopupDesc;
    this.storeReviewPopupOk = storeReviewPopupOk;
    this.storeReviewPopupTitle = storeReviewPopupTitle;
  }

  @NonNull
  public static StoreReviewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated popup gets no parent layout params and stays detached, so the
    // caller must add the root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreReviewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreReviewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the inflated view is returned on its own.
    return ViewDataBinding.<StoreReviewPopupLayoutBinding>inflateInternal(inflater, R.layout.store_review_popup_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StoreReviewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreReviewPopupLayoutBinding>inflateInternal(inflater, R.layout.store_review_popup_layout, null, false, component);
  }

  public static StoreReviewPopupLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, so the result matches what the two-argument
    // overload gives for that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreReviewPopupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StoreReviewPopupLayoutBinding)bind(component, view, R.layout.store_review_popup_layout);
  }
}
