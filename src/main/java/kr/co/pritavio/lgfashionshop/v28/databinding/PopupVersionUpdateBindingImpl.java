/*
 * Binds the update popup's two variables to its views. Setters store the value, mark a dirty bit
 * and request a rebind. executeBindings later takes and clears the bits under this object's lock,
 * then updates only the views whose inputs changed. Every read and write of mDirtyFlags here is
 * guarded by that same lock.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.pritavio.lgfashionshop.v28.R;

/**
 * Puts message into text1. A forced update hides no and divider1 and shows llForceUpdateDesc.
 * Dirty bits: 0x1 is isForceUpdate, 0x2 is message and 0x4 is full invalidation.
 */
public class PopupVersionUpdateBindingImpl extends PopupVersionUpdateBinding {

    /**
     * Every view, the bound ones included, is found by its id, so the layout needs no binding_N
     * tags. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to one of slots 1 to 10, which the private constructor casts to typed
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text1, 1);
        sViewsWithIds.put(R.id.no, 2);
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.llForceUpdateDesc, 4);
        sViewsWithIds.put(R.id.textBig, 5);
        sViewsWithIds.put(R.id.text2, 6);
        sViewsWithIds.put(R.id.llUpdateList, 7);
        sViewsWithIds.put(R.id.viewUpdate, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.yes, 10);
    }

    public PopupVersionUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root in slot 0 plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private PopupVersionUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order, not in slot order: for
        // example, slot 9 divider comes first and slot 3 divider1 second. The 0 means there are no
        // observable fields.
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[8]
            , (TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Forces a full first pass so every bound view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, since 0x4 alone already triggers both update blocks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit, including 0x4 from the constructor, means executeBindings still has
                // work to do.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException; an unknown id leaves everything
        // unchanged and returns false.
        if (4 == variableId) {
            setIsForceUpdate((Boolean) variable);
        }
        else if (9 == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsForceUpdate(@Nullable Boolean IsForceUpdate) {
        this.mIsForceUpdate = IsForceUpdate;
        synchronized(this) {
            // Bit 0x1 makes the next pass update the visibilities.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 4 before scheduling the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 makes the next pass update only text1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared in one locked step, so a setter that runs after this
            // marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read outside the lock. A value set now still gets its own dirty bit and is
        // applied on the next pass.
        Boolean isForceUpdate = mIsForceUpdate;
        String message = mMessage;
        int isForceUpdateViewGONEViewVISIBLE = 0;
        int isForceUpdateViewVISIBLEViewGONE = 0;

        // A null isForceUpdate unboxes to false: a recommended update that can be declined.
        if ((dirtyFlags & 0x5L) != 0) {
                boolean isForceUpdateSafeUnbox = ViewDataBinding.safeUnbox(isForceUpdate);
                isForceUpdateViewGONEViewVISIBLE = isForceUpdateSafeUnbox ? View.GONE : View.VISIBLE;
                isForceUpdateViewVISIBLEViewGONE = isForceUpdateSafeUnbox ? View.VISIBLE : View.GONE;
        }
        // The same mask guards the view updates, so after only setMessage the three views keep
        // their last visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            this.divider1.setVisibility(isForceUpdateViewGONEViewVISIBLE);
            this.llForceUpdateDesc.setVisibility(isForceUpdateViewVISIBLEViewGONE);
            this.no.setVisibility(isForceUpdateViewGONEViewVISIBLE);
        }
        // Mask 0x6 means message changed or a full invalidation. For example, flags 0x1 skip this
        // block, while flags 0x4 run both blocks. A null message is handed to setText as is.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.text1, message);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
