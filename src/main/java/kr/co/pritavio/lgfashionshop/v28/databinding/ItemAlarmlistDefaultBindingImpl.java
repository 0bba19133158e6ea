/*
 * Concrete binding for alarm list rows that turns two boolean inputs into view state. Edit mode
 * controls the checkbox's visibility, and read state picks the text color of the title and the
 * description. The two boolean setters store the value, set a dirty bit and request a rebind.
 * executeBindings takes a snapshot of the bits and clears them under the lock, then recomputes and
 * applies just the groups whose bits are set. Bit 0x1 is edit mode, 0x4 is read state and 0x10 is
 * full invalidation. The date and message id setters set no bit, and executeBindings does not read
 * those values.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pritavio.lgfashionshop.v28.R;

public class ItemAlarmlistDefaultBindingImpl extends ItemAlarmlistDefaultBinding  {

    /**
     * Only the four views without a binding expression are looked up by id, filling slots 4 to 7.
     * Slots 0 to 3 hold the root, title, description and checkbox, and the constructor clears
     * their tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlDate, 4);
        sViewsWithIds.put(R.id.tvDate, 5);
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.layout_content, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAlarmlistDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the three views with expressions at 1 to 3, and the views
        // mapped by id at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemAlarmlistDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match both the slot table and the superclass constructor's parameter
        // order, e.g. bindings[6] is the CardView mapped from R.id.card_view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        

        // Initialize Views
        this.checkbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings applies both visibility and
        // colors even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both masks tested in executeBindings, 0x11 and 0x14, so this
                // single bit refreshes every group.
                mDirtyFlags = 0x10L;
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
        // Ids 3 and 7 match the ids passed to notifyPropertyChanged by the edit-mode and read
        // setters. Any id not listed returns false, and a value of the wrong type fails the cast.
        if (3 == variableId) {
            setIsEditMode((Boolean) variable);
        } else if (1 == variableId) {
            setDate((String) variable);
        } else if (7 == variableId) {
            setIsRead((Boolean) variable);
        } else if (11 == variableId) {
            setMsgId((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable String Date) {
        // Only stored: no dirty bit or rebind follows, and executeBindings never reads it.
        this.mDate = Date;
    }
    @Override
    public void setIsEditMode(@Nullable Boolean IsEditMode) {
        this.mIsEditMode = IsEditMode;
        synchronized(this) {
            // Bit 0x1 selects the visibility group through mask 0x11, and notifyPropertyChanged(3)
            // signals the same variable id to observers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules a binding pass instead of running executeBindings here.
        super.requestRebind();
    }
    @Override
    public void setIsRead(@Nullable Boolean IsRead) {
        this.mIsRead = IsRead;
        synchronized(this) {
            // Bit 0x4 selects the color group through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setMsgId(@Nullable String MsgId) {
        // Only stored, like the date; executeBindings does not read it.
        this.mMsgId = MsgId;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so a setter that runs meanwhile sets a fresh bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read once into locals after the snapshot, so one pass works with a
        // single consistent pair.
        java.lang.Boolean isEditMode = mIsEditMode;
        java.lang.Boolean isRead = mIsRead;
        int isEditModeViewVISIBLEViewGONE = 0;
        int descTextColor = 0;
        int titleTextColor = 0;

        // Example: after setIsEditMode(true) alone, dirtyFlags is 0x1. Then 0x1 & 0x11 is nonzero
        // and visibility becomes VISIBLE, while 0x1 & 0x14 is zero and the colors are left
        // untouched.
        if ((dirtyFlags & 0x11L) != 0) {
            if((dirtyFlags & 0x11L) != 0) {
                if(isEditMode != null) {
                    // read isEditMode ? VISIBLE : GONE
                    isEditModeViewVISIBLEViewGONE = ((isEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                } else {
                    // read isEditMode ? VISIBLE : GONE
                    isEditModeViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                // The null check guards the unboxing; null takes the same color resource as false.
                if(isRead != null) {
                    descTextColor = ((isRead) ? (getColorFromResource(tvDesc,2131100498)) : (getColorFromResource(tvDesc,2131100499)));
                    titleTextColor = ((isRead) ? (getColorFromResource(tvTitle,2131100498)) : (getColorFromResource(tvTitle,2131100499)));
                } else {
                    descTextColor = getColorFromResource(tvDesc,2131100499);
                    titleTextColor = getColorFromResource(tvTitle,2131100499);
                }
            }
        }
        // Writes only when this group was recomputed; otherwise the local's default of 0 would be
        // applied as the visibility.
        if ((dirtyFlags & 0x11L) != 0) {

            this.checkbox.setVisibility(isEditModeViewVISIBLEViewGONE);
        }
        // Same guard for colors, so an untouched color group never receives the local's default of
        // 0.
        if ((dirtyFlags & 0x14L) != 0) {

            this.tvDesc.setTextColor(descTextColor);
            this.tvTitle.setTextColor(titleTextColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
