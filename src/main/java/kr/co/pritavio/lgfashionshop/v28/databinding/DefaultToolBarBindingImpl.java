/*
 * Concrete toolbar binding with no variables or expressions. The constructor lets mapBindings fill
 * an eight-slot array with the root and seven id-bearing descendants, then maps those slots to the
 * parent's fields. It tags the root and sets the single dirty bit; executeBindings only clears
 * that bit.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultToolBarBindingImpl extends DefaultToolBarBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 hold the seven ids and slot 0 is the root, which gives the 8 passed to
        // mapBindings.
        sViewsWithIds.put(2131296857, 1);
        sViewsWithIds.put(2131296371, 2);
        sViewsWithIds.put(2131296982, 3);
        sViewsWithIds.put(2131296667, 4);
        sViewsWithIds.put(2131296991, 5);
        sViewsWithIds.put(2131296852, 6);
        sViewsWithIds.put(2131296540, 7);
    }

    public DefaultToolBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DefaultToolBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parent's parameter order: slot 0, the root, becomes toolbar,
        // slot 1 becomes rl, slot 2 backgroundView, slot 3 titleLl, slot 4 leftButtonLayout, slot
        // 5 toolbarCommClose, slot 6 rightButtonLayout and slot 7 dividerView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.ImageView) bindings[5]
            );
        // toolbar is the root view, so its tag is cleared here and then replaced by setRootTag.
        this.toolbar.setTag(null);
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
            return mDirtyFlags != 0;
        }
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
            // Clearing the flags is all a rebind does; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
