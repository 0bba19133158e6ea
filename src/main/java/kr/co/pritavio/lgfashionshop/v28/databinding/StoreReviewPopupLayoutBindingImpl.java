/*
 * Connects the store review popup layout to its four TextViews: a title, a description, an ok
 * button text and a cancel text. mapBindings fills a five-slot array, with the root at slot 0 and
 * the four ids at slots 1 to 4. The private constructor then hands the slots to the superclass in
 * that class's parameter order. Dirty-flag handling matches the other bindings: it is set on
 * invalidate, checked by hasPendingBindings and cleared by executeBindings.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pritavio.lgfashionshop.v28.R;

public class StoreReviewPopupLayoutBindingImpl extends StoreReviewPopupLayoutBinding  {

    /**
     * Slot numbers: title 1, desc 2, ok 3, cencel 4, giving an array size of 5 together with the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_review_popup_title, 1);
        sViewsWithIds.put(R.id.store_review_popup_desc, 2);
        sViewsWithIds.put(R.id.store_review_popup_ok, 3);
        sViewsWithIds.put(R.id.store_review_popup_cencel, 4);
    }

    public StoreReviewPopupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private StoreReviewPopupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes cencel, desc, ok and title in that order, so the slots go in as 4,
        // 2, 3 and 1. All four are TextViews, so a swapped slot would still compile and put a view
        // in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer leaves every bit of mDirtyFlags set, and this call narrows it to
        // 0x1 and schedules a rebind. hasPendingBindings stays true until executeBindings runs.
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
        // Zero local fields were registered in the super call, so no observed field exists whose
        // change could call for a rebind.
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
