/*
 * Declares the binding type for the item_blank layout and the static ways to get one. The inflate
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which call inflateInternal with the item_blank layout id. bind wraps a
 * view that is already inflated. The class holds no view fields of its own.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBlankBinding extends ViewDataBinding {
    @NonNull
    public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemBlankBinding) ViewDataBinding.inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_blank, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated root detached and without
        // layout params from a parent.
        return (ItemBlankBinding) ViewDataBinding.inflateInternal(inflater, kr.co.pritavio.lgfashionshop.R.layout.item_blank, null, false, component);
    }
    public static ItemBlankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBlankBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with the item_blank id; the cast narrows the
        // general result to this type.
        return (ItemBlankBinding)bind(component, view, kr.co.pritavio.lgfashionshop.R.layout.item_blank);
    }

    public ItemBlankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
