/*
 * Concrete binding for the popup layout, with no variables and no expressions. The constructor
 * lets mapBindings collect the root and the ten id-bearing views into an 11-slot array. It then
 * hands them to the parent in the order the parent's fields need and marks itself dirty. The
 * dirty-flag methods only set and clear a single bit, so a rebind does no view work.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AlarmInfoPopupLayoutBindingImpl extends AlarmInfoPopupLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // slots 1 to 10 hold these views.
        sViewsWithIds.put(2131297020, 1);
        sViewsWithIds.put(2131296400, 2);
        sViewsWithIds.put(2131296542, 3);
        sViewsWithIds.put(2131297009, 4);
        sViewsWithIds.put(2131296543, 5);
        sViewsWithIds.put(2131297010, 6);
        sViewsWithIds.put(2131296544, 7);
        sViewsWithIds.put(2131297011, 8);
        sViewsWithIds.put(2131296545, 9);
        sViewsWithIds.put(2131297012, 10);
    }

    public AlarmInfoPopupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots are the root plus the ten mapped ids; null is passed because the layout has no
        // included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private AlarmInfoPopupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters: slot 1 becomes tvTitle, slot 2
        // btnClose, odd slots 3 to 9 dot1 to dot4, and even slots 4 to 10 tvDescription1 to
        // tvDescription4.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // The root FrameLayout in slot 0 has its tag cleared just above, and then setRootTag
        // stores this binding on the root so the binding can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since this binding has nothing else to invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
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
            // Clearing the flags is the whole rebind; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
