/*
 * Concrete binding for fragment_webview_popup that finds its views through a fixed table mapping
 * ids to slots, and declares no bound variables. Construction maps the inflated hierarchy into a
 * nine-slot array and hands the slots to the superclass fields. It then marks itself dirty and
 * requests a rebind. executeBindings has nothing to write to the views and only clears the dirty
 * flag.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pritavio.lgfashionshop.v28.R;

public class FragmentWebviewPopupBindingImpl extends FragmentWebviewPopupBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root
     * RelativeLayout, which has no entry here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.bottomBtn, 2);
        sViewsWithIds.put(R.id.neverSeeBtn, 3);
        sViewsWithIds.put(R.id.confirmBtn, 4);
        sViewsWithIds.put(R.id.multiStateView, 5);
        sViewsWithIds.put(R.id.baseWebviewLayout, 6);
        sViewsWithIds.put(R.id.swiperRefreshLayout, 7);
        sViewsWithIds.put(R.id.baseWebview, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWebviewPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids in sViewsWithIds at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentWebviewPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds, e.g. slot 8 is R.id.baseWebview; a wrong index
        // would cast the wrong view and fail during construction. parentView takes slot 0, the
        // root.
        super(bindingComponent, root, 0
            , (com.belleria.galridor.view.part.BaseWebView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.belleria.galridor.view.part.MultiStateView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.belleria.galridor.view.part.DefaultToolBar) bindings[1]
            );
        

        // Initialize Views
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables; any nonzero value makes
                // hasPendingBindings report true.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is applied to the views, so a rebind only resets the flag, and
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
