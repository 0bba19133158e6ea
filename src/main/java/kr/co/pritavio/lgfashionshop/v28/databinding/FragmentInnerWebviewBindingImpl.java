/*
 * Gives its superclass the web view and its container by letting mapBindings fill a two-slot
 * array. The root linear layout goes in slot 0 and the one id-mapped view in slot 1. The only
 * other state is a dirty-flag word guarded by this object's monitor. invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without updating any view.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belleria.galridor.view.part.BaseWebView;

public class FragmentInnerWebviewBindingImpl extends FragmentInnerWebviewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296373, 1);
    }
    public long mDirtyFlags = -1L;

    public FragmentInnerWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the root plus the single entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentInnerWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BaseWebView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root is also a field here, so its tag is cleared through baseWebviewLayout before
        // setRootTag records this binding on the same view.
        this.baseWebviewLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ignores the id and the value and always returns true, since there are no variables to
        // store.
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
}
