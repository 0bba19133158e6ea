/*
 * Builds typed view references for its superclass from one view tree and keeps a single dirty flag
 * for rebinding. The public constructor has mapBindings walk the tree once, using sViewsWithIds to
 * place each id-matched view into a 45-slot array. The private constructor then casts those slots
 * into the superclass arguments. After that, the only state is mDirtyFlags, guarded by this
 * object's monitor: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it. No variables or observable fields take part, so a rebind changes no
 * views.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belleria.galridor.view.part.DefaultToolBar;

public class FragmentDebugServerSettingBindingImpl extends FragmentDebugServerSettingBinding  {

    /**
     * Keys are view ids and values are the slot each matching view takes in the bindings array.
     * Slot 0 is left for the root, so these 44 entries fill slots 1 to 44.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296989, 1);
        sViewsWithIds.put(2131296874, 2);
        sViewsWithIds.put(2131296512, 3);
        sViewsWithIds.put(2131296511, 4);
        sViewsWithIds.put(2131296495, 5);
        sViewsWithIds.put(2131296496, 6);
        sViewsWithIds.put(2131296479, 7);
        sViewsWithIds.put(2131296497, 8);
        sViewsWithIds.put(2131296480, 9);
        sViewsWithIds.put(2131296498, 10);
        sViewsWithIds.put(2131296481, 11);
        sViewsWithIds.put(2131296499, 12);
        sViewsWithIds.put(2131296482, 13);
        sViewsWithIds.put(2131296500, 14);
        sViewsWithIds.put(2131296483, 15);
        sViewsWithIds.put(2131296501, 16);
        sViewsWithIds.put(2131296484, 17);
        sViewsWithIds.put(2131296502, 18);
        sViewsWithIds.put(2131296485, 19);
        sViewsWithIds.put(2131296503, 20);
        sViewsWithIds.put(2131296486, 21);
        sViewsWithIds.put(2131296504, 22);
        sViewsWithIds.put(2131296487, 23);
        sViewsWithIds.put(2131296506, 24);
        sViewsWithIds.put(2131296489, 25);
        sViewsWithIds.put(2131296507, 26);
        sViewsWithIds.put(2131296490, 27);
        sViewsWithIds.put(2131296508, 28);
        sViewsWithIds.put(2131296491, 29);
        sViewsWithIds.put(2131296509, 30);
        sViewsWithIds.put(2131296492, 31);
        sViewsWithIds.put(2131296510, 32);
        sViewsWithIds.put(2131296493, 33);
        sViewsWithIds.put(2131296476, 34);
        sViewsWithIds.put(2131296477, 35);
        sViewsWithIds.put(2131296505, 36);
        sViewsWithIds.put(2131296488, 37);
        sViewsWithIds.put(2131296494, 38);
        sViewsWithIds.put(2131296478, 39);
        sViewsWithIds.put(2131296815, 40);
        sViewsWithIds.put(2131296469, 41);
        sViewsWithIds.put(2131296468, 42);
        sViewsWithIds.put(2131296470, 43);
        sViewsWithIds.put(2131296475, 44);
    }
    /**
     * Starts at -1, every bit set, so the object counts as having pending bindings until the first
     * executeBindings. Afterwards it only ever holds 0x1 or 0.
     */
    public long mDirtyFlags = -1L;

    /**
     * The 45 passed to mapBindings is the array size: the root in slot 0 plus the 44 mapped ids.
     * The null argument means no included layouts are described.
     */
    public FragmentDebugServerSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }
    /**
     * Each cast must match the class of the view in that slot, or a ClassCastException is thrown
     * while the binding is being built. The 0 tells the superclass that no observable local fields
     * are tracked, which is why onFieldChange has nothing to report.
     */
    private FragmentDebugServerSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.EditText) bindings[43]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[40]
            , (android.widget.ScrollView) bindings[2]
            , (DefaultToolBar) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The root's tag has already been cleared at this point. setRootTag records this binding
        // on the root view, and invalidateAll runs last so the first rebind is queued only after
        // every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock, and requestRebind is called only after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until executeBindings zeroes it, and non-zero again after
            // every invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id and value, stores nothing, and returns true, because this binding declares
        // no variables to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a field change never schedules a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flag. There are no expressions to evaluate, so the views stay as
        // the layout created them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
