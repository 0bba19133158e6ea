/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: four included
 * rows, each wrapped in its own ItemPermissionSettingBinding, and a DefaultToolBar. Both inflate
 * overloads inflate the layout detached and pass its root to bind. bind looks up each child by id
 * in a fixed order and throws as soon as one is absent. Unlike the data-binding classes beside it,
 * this class has no variables, dirty flags or rebinds; it only keeps references.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belleria.galridor.view.part.DefaultToolBar;

public final class FragmentPermissionSettingBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final ItemPermissionSettingBinding includeCamera;

    @NonNull
    public final ItemPermissionSettingBinding includeExternalStorage;

    @NonNull
    public final ItemPermissionSettingBinding includeGetTask;

    @NonNull
    public final ItemPermissionSettingBinding includePhoneState;

    @NonNull
    public final DefaultToolBar toolBar;

    public FragmentPermissionSettingBinding(@NonNull LinearLayout rootView,
            ItemPermissionSettingBinding includeCamera,
            ItemPermissionSettingBinding includeExternalStorage,
            ItemPermissionSettingBinding includeGetTask,
            ItemPermissionSettingBinding includePhoneState,
            @NonNull DefaultToolBar toolBar) {
        this.rootView = rootView;
        this.includeCamera = includeCamera;
        this.includeExternalStorage = includeExternalStorage;
        this.includeGetTask = includeGetTask;
        this.includePhoneState = includePhoneState;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches afterwards with addView, so the returned binding's
        // root is the inflated view rather than the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(2131492941, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPermissionSettingBinding bind(@NonNull View rootView) {
        int id;

        // Labeled block: id is set before each lookup, so a break leaves id holding the first view
        // that was not found.
        missingId: {

            id = 2131296630;

            View includeCamera = ViewBindings.findChildViewById(rootView, id);

            if (includeCamera == null) break missingId;

            // Each included row gets its own binding object, bound from that row's root view.
            ItemPermissionSettingBinding _includeCamera = ItemPermissionSettingBinding.bind(includeCamera);

            id = 2131296631;

            View includeExternalStorage = ViewBindings.findChildViewById(rootView, id);

            if (includeExternalStorage == null) break missingId;

            ItemPermissionSettingBinding _includeExternalStorage = ItemPermissionSettingBinding.bind(includeExternalStorage);

            id = 2131296632;

            View includeGetTask = ViewBindings.findChildViewById(rootView, id);

            if (includeGetTask == null) break missingId;

            ItemPermissionSettingBinding _includeGetTask = ItemPermissionSettingBinding.bind(includeGetTask);

            id = 2131296633;

            View includePhoneState = ViewBindings.findChildViewById(rootView, id);

            if (includePhoneState == null) break missingId;

            ItemPermissionSettingBinding _includePhoneState = ItemPermissionSettingBinding.bind(includePhoneState);

            id = 2131296989;

            // The cast is not checked against the layout. A view of another type with this id
            // raises ClassCastException here.
            DefaultToolBar toolBar = (DefaultToolBar) ViewBindings.findChildViewById(rootView, id);

            if (toolBar == null) break missingId;

            // Reached only when all five lookups succeeded.
            return new FragmentPermissionSettingBinding((LinearLayout) rootView,

                _includeCamera,

                _includeExternalStorage,

                _includeGetTask,

                _includePhoneState,

                toolBar);
        }

        // id still holds the value from the failed lookup; getResourceName turns it into a
        // readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
