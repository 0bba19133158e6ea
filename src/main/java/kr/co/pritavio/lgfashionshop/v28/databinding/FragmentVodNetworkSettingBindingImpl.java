/*
 * Concrete binding for this layout: it maps eleven listed ids into a twelve-slot array, passes the
 * views to the superclass constructor and keeps the LinearLayout root private. No variables or
 * expressions are bound, so the dirty-flag cycle only sets and clears one bit.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belleria.galridor.view.part.DefaultToolBar;

public class FragmentVodNetworkSettingBindingImpl extends FragmentVodNetworkSettingBinding  {

    /**
     * Each id gets a slot number. The slots do not follow the superclass parameter order, so the
     * constructor picks them out of order.
     */
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296989, 1);
        sViewsWithIds.put(2131297050, 2);
        sViewsWithIds.put(2131297052, 3);
        sViewsWithIds.put(2131297051, 4);
        sViewsWithIds.put(2131296351, 5);
        sViewsWithIds.put(2131297056, 6);
        sViewsWithIds.put(2131297055, 7);
        sViewsWithIds.put(2131297072, 8);
        sViewsWithIds.put(2131297054, 9);
        sViewsWithIds.put(2131297053, 10);
        sViewsWithIds.put(2131296780, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentVodNetworkSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 for the root plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentVodNetworkSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the first argument, allCheckBtn, comes from slot 5, which the table gives to id
        // 2131296351. Changing a slot means editing both the table and this list.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (DefaultToolBar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once its slot has been read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, because the layout has nothing else to track.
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a pass does; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
