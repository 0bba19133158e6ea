/*
 * Concrete binding for the webview layout. The root view is itself a named field, parentView, so
 * unlike the other implementations there is no private root reference. Six listed ids fill slots 1
 * to 6 of a seven-slot array. No variables exist; invalidateAll sets the dirty flag and
 * executeBindings clears it.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belleria.galridor.view.part.DefaultToolBar;
import com.belleria.galridor.view.part.MultiStateView;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding  {

    /**
     * Slot 0 is left out of the table because mapBindings fills it with the root.
     */
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296989, 1);
        sViewsWithIds.put(2131296752, 2);
        sViewsWithIds.put(2131296376, 3);
        sViewsWithIds.put(2131296941, 4);
        sViewsWithIds.put(2131297058, 5);
        sViewsWithIds.put(2131296415, 6);
    }

    public FragmentWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root, which becomes parentView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to parentView; the rest follow the table, for example the ImageView comes
        // from slot 6, which is id 2131296415.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[6]
            , (MultiStateView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[4]
            , (DefaultToolBar) bindings[1]
            , (RelativeLayout) bindings[5]
            );
        // Clears the root's tag through parentView, because parentView is the root.
        this.parentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit, so hasPendingBindings stays true until executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
