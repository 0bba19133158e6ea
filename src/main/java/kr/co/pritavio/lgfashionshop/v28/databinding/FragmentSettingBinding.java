/*
 * Declares the data-binding type for a layout that holds a RecyclerView and a DefaultToolBar, with
 * static factories that inflate or bind that layout. Every overload leads to
 * ViewDataBinding.inflateInternal or bind with the same layout id. When no component is given,
 * DataBindingUtil's default component is used. The library then returns the concrete subclass for
 * that layout.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belleria.galridor.view.part.DefaultToolBar;

public abstract class FragmentSettingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DefaultToolBar toolBar;

    /**
     * Subclasses pass in views they have already looked up. _localFieldCount is the number of
     * observable fields they track.
     */
    public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, DefaultToolBar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, 2131492942, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and leaves the view detached.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, 2131492942, null, false, component);
    }

    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's ViewDataBinding result to this type.
        return (FragmentSettingBinding)bind(component, view, 2131492942);
    }
}
