/*
 * Holds the views of one popup layout and binds two values onto them: a message string into a text
 * view, and a Boolean that shows or hides a pair of views. Each setter stores its value, sets its
 * bit in mDirtyFlags, announces the change and requests a rebind. executeBindings then takes and
 * clears the flags under the lock and writes only the views whose bits are set. The bits are 0x1
 * for the message, 0x2 for the two-button flag and 0x4 for a full refresh. The constructor ends
 * with invalidateAll, so the first pass writes every view.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PopupTokenLoginBindingImpl extends PopupTokenLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each listed view id with its slot in the array that mapBindings fills, here slots 4, 5
     * and 6. Slots 0 to 3 hold the root and the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296832, 4);
        sViewsWithIds.put(2131296539, 5);
        sViewsWithIds.put(2131296785, 6);
    }

    public PopupTokenLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for seven slots, matching the highest index the private constructor reads (6) plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopupTokenLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (View) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            );
        // Resets the tags on the views this class writes to and on the root layout before
        // setRootTag stores this binding on root.
        this.cancel.setTag(null);
        this.divider1.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.text1.setTag(null);
        setRootTag(root);
        // Leaves a full refresh pending, so the first executeBindings applies both variables even
        // if neither setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone passes both mask tests in executeBindings
                // (0x6 and 0x5), so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-refresh bit left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 9 maps to the message and id 8 to the two-button flag. Any other id returns false,
        // telling the caller this layout has no such variable. A value of the wrong type fails its
        // cast with ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setMessage((String) variable);
        }
        else if (8 == variableId) {
            setIsTwoButton((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 alone makes the next pass rewrite only the text. A null message is stored as
            // is and passed to TextViewBindingAdapter.setText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsTwoButton(@Nullable Boolean IsTwoButton) {
        this.mIsTwoButton = IsTwoButton;
        synchronized(this) {
            // Bit 0x2 alone makes the next pass update only the visibility of cancel and divider1,
            // not the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no field change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock the setters use. A setter that runs
            // during this pass then marks a fresh pending bind instead of having its bit wiped
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String message = mMessage;
        Boolean isTwoButton = mIsTwoButton;
        int isTwoButtonViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null Boolean into false. For example, isTwoButton null with
                // dirty 0x2 gives GONE rather than a NullPointerException.
                boolean isTwoButtonSafeUnbox = ViewDataBinding.safeUnbox(isTwoButton);
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= isTwoButtonSafeUnbox ? 0x10L : 0x8L;
                }
                // read isTwoButton ? VISIBLE : GONE
                isTwoButtonViewVISIBLEViewGONE = isTwoButtonSafeUnbox ? View.VISIBLE : View.GONE;
        }
        // Runs for the flag bit or a full refresh. For example, dirty 0x4 gives 0x4 & 0x6 = 0x4,
        // which is nonzero.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cancel.setVisibility(isTwoButtonViewVISIBLEViewGONE);
            this.divider1.setVisibility(isTwoButtonViewVISIBLEViewGONE);
        }
        // Skipped when only the flag changed: dirty 0x2 gives 0x2 & 0x5 = 0, so text1 keeps its
        // text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.text1, message);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
