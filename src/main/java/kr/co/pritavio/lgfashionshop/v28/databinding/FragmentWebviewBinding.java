/*
 * Declares the data-binding type for a layout whose root RelativeLayout is exposed as parentView.
 * The layout also holds a DefaultToolBar, a MultiStateView, a SwipeRefreshLayout, a LinearLayout,
 * a second RelativeLayout and an ImageView. The constructor stores each view once. The static
 * inflate and bind overloads all lead to ViewDataBinding with one layout id, and fall back to
 * DataBindingUtil's default component when none is given.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belleria.galridor.view.part.DefaultToolBar;
import com.belleria.galridor.view.part.MultiStateView;

public abstract class FragmentWebviewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout baseWebviewLayout;

    @NonNull
    public final ImageView captureImageView;

    @NonNull
    public final MultiStateView multiStateView;

    @NonNull
    public final RelativeLayout parentView;

    @NonNull
    public final SwipeRefreshLayout swiperRefreshLayout;

    @NonNull
    public final DefaultToolBar toolBar;

    @NonNull
    public final RelativeLayout webViewBlocker;

    /**
     * Arguments are positional. parentView and webViewBlocker are both RelativeLayouts, so
     * swapping them would still compile but wire the wrong views.
     */
    public FragmentWebviewBinding(Object _bindingComponent, View _root
            , int _localFieldCount
            , LinearLayout baseWebviewLayout, ImageView captureImageView, MultiStateView multiStateView
            , RelativeLayout parentView, SwipeRefreshLayout swiperRefreshLayout
            , DefaultToolBar toolBar, RelativeLayout webViewBlocker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseWebviewLayout = baseWebviewLayout;
        this.captureImageView = captureImageView;
        this.multiStateView = multiStateView;
        this.parentView = parentView;
        this.swiperRefreshLayout = swiperRefreshLayout;
        this.toolBar = toolBar;
        this.webViewBlocker = webViewBlocker;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every factory in this class resolves to this same layout id.
        return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, 2131492944, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, 2131492944, null, false, bindingComponent);
    }

    public static FragmentWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component is passed first, the reverse of this method's own parameter order.
        return (FragmentWebviewBinding)bind(bindingComponent, view, 2131492944);
    }
}
