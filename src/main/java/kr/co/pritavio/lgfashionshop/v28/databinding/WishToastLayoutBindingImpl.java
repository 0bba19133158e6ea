/*
 * Concrete binding for the wish toast that turns the isLike Boolean into the tvMessage text. The
 * setter and invalidateAll set dirty bits under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits in one locked step, picks the add or remove
 * string and writes it to the TextView. hasPendingBindings only reports whether any bit is still
 * waiting.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.pritavio.lgfashionshop.v28.R;

/**
 * Sets tvMessage from isLike. Dirty bits: 0x1 is isLike and 0x2 is full invalidation.
 */
public class WishToastLayoutBindingImpl extends WishToastLayoutBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills: tvMessage lands in slot 1, and
     * the root takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMessage, 1);
    }

    public WishToastLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 2 slots, which is room for the root plus tvMessage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private WishToastLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with a full invalidation, so the first executeBindings sets the text even though
        // isLike was never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 5 is the id this binding uses for isLike. Any other id returns false so the caller knows
        // it was not handled.
        if (5 == variableId) {
            setIsLike((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLike(@Nullable Boolean IsLike) {
        this.mIsLike = IsLike;
        synchronized(this) {
            // The flag is raised under the lock because executeBindings reads and clears
            // mDirtyFlags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5, then schedules a rebind rather than changing the text
        // here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen together, so a setIsLike that arrives during binding
            // raises a fresh bit and gets another pass instead of being lost.
            mDirtyFlags = 0;
        }
        Boolean isLike = mIsLike;
        String isLikeTvMessageAddTvMessageRemove = null;

        // A null isLike counts as false, the "removed" message.
        if ((dirtyFlags & 0x3L) != 0) {
                // The 0x3 mask covers both bits. For example, after setIsLike(true) the flags are
                // 0x1, and 0x1 & 0x3 is non-zero, so safeUnbox gives true and the add string is
                // chosen.
                isLikeTvMessageAddTvMessageRemove = this.tvMessage.getResources().getString(
                        ViewDataBinding.safeUnbox(isLike) ? R.string.wish_toast_add : R.string.wish_toast_remove);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no dirty bit the text is left untouched, so a rebind with nothing changed does
            // no work.
            TextViewBindingAdapter.setText(this.tvMessage, isLikeTvMessageAddTvMessageRemove);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
