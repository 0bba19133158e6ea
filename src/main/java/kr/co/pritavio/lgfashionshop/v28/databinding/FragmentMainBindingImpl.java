/*
 * Gives its superclass eight view references by letting mapBindings walk the view tree once into
 * an eight-slot array. The root relative layout goes in slot 0 and seven id-mapped views in slots
 * 1 to 7. Those slots are cast and passed in the superclass parameter order. The only state added
 * is a dirty-flag word guarded by this object's monitor: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belleria.galridor.view.part.BaseWebView;
import com.belleria.galridor.view.part.MultiStateView;
import com.belleria.galridor.view.part.SplashImageView;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296457, 1);
        sViewsWithIds.put(2131296752, 2);
        sViewsWithIds.put(2131296376, 3);
        sViewsWithIds.put(2131296941, 4);
        sViewsWithIds.put(2131296375, 5);
        sViewsWithIds.put(2131296415, 6);
        sViewsWithIds.put(2131296908, 7);
    }
    public long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the root plus the seven entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order 5, 3, 6, 1, 2, 0, 7, 4 follows the superclass parameters, not the slots.
        // Because slot 0 is passed as parentView, that field is the root view.
        super(bindingComponent, root, 0
            , (BaseWebView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (MultiStateView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (SplashImageView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // The tag is cleared through parentView, which is the root, before setRootTag stores this
        // binding on the same view.
        this.parentView.setTag(null);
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
