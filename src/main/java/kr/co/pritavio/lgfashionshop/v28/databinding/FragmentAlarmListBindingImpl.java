/*
 * Implements the alarm-list binding with one bindable value, edit mode. setVariable routes
 * variable id 3 to setIsEditMode, which stores the value, sets dirty bit 0x1 under the object lock
 * and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the
 * dirty bits atomically. If either of those two bits was set, it turns the possibly null Boolean
 * into a label for btnEdit and a visibility for layoutDelButtons.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belleria.galridor.view.part.DefaultToolBar;

public class FragmentAlarmListBindingImpl extends FragmentAlarmListBinding {

    /**
     * Child ids map to slots 3 to 21 of the 22-slot bindings array. Slots 0 to 2 hold the root,
     * btnEdit and layoutDelButtons, which are not in this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296989, 3);
        sViewsWithIds.put(2131296343, 4);
        sViewsWithIds.put(2131296335, 5);
        sViewsWithIds.put(2131296333, 6);
        sViewsWithIds.put(2131296336, 7);
        sViewsWithIds.put(2131296334, 8);
        sViewsWithIds.put(2131296338, 9);
        sViewsWithIds.put(2131296337, 10);
        sViewsWithIds.put(2131296339, 11);
        sViewsWithIds.put(2131296405, 12);
        sViewsWithIds.put(2131296842, 13);
        sViewsWithIds.put(2131296344, 14);
        sViewsWithIds.put(2131296342, 15);
        sViewsWithIds.put(2131296341, 16);
        sViewsWithIds.put(2131296340, 17);
        sViewsWithIds.put(2131296403, 18);
        sViewsWithIds.put(2131296402, 19);
        sViewsWithIds.put(2131296681, 20);
        sViewsWithIds.put(2131297038, 21);
    }

    public FragmentAlarmListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private FragmentAlarmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (CheckBox) bindings[1]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[20]
            , (RecyclerView) bindings[13]
            , (DefaultToolBar) bindings[3]
            , (ImageView) bindings[21]
            );
        // The root, btnEdit and layoutDelButtons are the views not found through sViewsWithIds.
        // Their tags are set to null once mapBindings has filled the array.
        this.btnEdit.setTag(null);
        this.layoutDelButtons.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies the edit mode, even
        // when setIsEditMode is never called.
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
        // Only variable id 3 is known here. Any other id leaves state untouched and returns false.
        if (3 == variableId) {
            setIsEditMode((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEditMode(@Nullable Boolean IsEditMode) {
        this.mIsEditMode = IsEditMode;
        synchronized(this) {
            // Uses OR rather than assignment, so a pending bit 0x2 from invalidateAll survives
            // until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 3 before the rebind is requested. The views
        // themselves change only later, in executeBindings.
        notifyPropertyChanged(3);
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
            // Snapshot and clear under the lock. A setter running during the pass then sets fresh
            // bits that trigger another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isEditMode = mIsEditMode;
        String androidStringInArrayIntInt0 = null;
        int javaLangObjectNullIsEditModeViewVISIBLEViewGONE1 = 0;
        boolean javaLangObjectNullIsEditMode = false;

        // Mask 0x3 covers bit 0x1 from setIsEditMode and bit 0x2 from invalidateAll. For example,
        // after setIsEditMode(true) dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so this block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Boolean is left as false rather than unboxed, since unboxing null would
                // throw NullPointerException.
                if (isEditMode != null) {
                    javaLangObjectNullIsEditMode = isEditMode;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectNullIsEditMode) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // button label and delete-buttons visibility follow the edit mode
                androidStringInArrayIntInt0 = ((javaLangObjectNullIsEditMode) ? (btnEdit.getResources().getString(2131820580)) : (btnEdit.getResources().getString(2131820579)));
                // Worked case: setIsEditMode(null) gives false here, so layoutDelButtons becomes
                // GONE and btnEdit gets the string for the non-edit state.
                javaLangObjectNullIsEditModeViewVISIBLEViewGONE1 = ((javaLangObjectNullIsEditMode) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.btnEdit, androidStringInArrayIntInt0);
            this.layoutDelButtons.setVisibility(javaLangObjectNullIsEditModeViewVISIBLEViewGONE1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
