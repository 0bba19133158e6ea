/*
 * Builds the five typed view references for its superclass from a six-slot array. mapBindings
 * fills that array in one walk of the view tree, with the root linear layout in slot 0. After
 * construction, the only state is a dirty-flag word guarded by this object's monitor.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and no variables or
 * observable fields are involved.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belleria.galridor.view.part.DefaultToolBar;
import com.belleria.galridor.view.part.MultiStateView;

public class FragmentLaboratorySettingBindingImpl extends FragmentLaboratorySettingBinding  {

    /**
     * Maps five view ids to slots 1 through 5. The slot numbers, not the order of these calls,
     * decide which constructor argument each view becomes.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296989, 1);
        sViewsWithIds.put(2131296752, 2);
        sViewsWithIds.put(2131296358, 3);
        sViewsWithIds.put(2131296517, 4);
        sViewsWithIds.put(2131296983, 5);
    }
    public long mDirtyFlags = -1L;

    public FragmentLaboratorySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentLaboratorySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 3, 4, 2, 5, 1 because the arguments follow the superclass
        // parameter order. Swapping two indexes of the same view type would still compile but
        // would bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (MultiStateView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (DefaultToolBar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last so the queued rebind sees a fully constructed object.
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
