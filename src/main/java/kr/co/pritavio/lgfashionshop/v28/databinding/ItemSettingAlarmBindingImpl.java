/*
 * Binds the item_setting_alarm layout. A static table gives each of sixteen child ids a slot, and
 * the constructor has the views found into a seventeen-slot array. It then casts each slot and
 * passes the views to the parent in its parameter order. No variables or observed fields exist, so
 * the only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSettingAlarmBindingImpl extends ItemSettingAlarmBinding  {

    /**
     * Slots 1 to 16 follow the numbers given here, and slot 0 holds the root LinearLayout; these
     * numbers must stay in step with the casts in the private constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.header_text_view, 1);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.layout_device_setting, 2);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.os_title, 3);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.os_more, 4);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.device_alarm_onoff_button, 5);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.os_on_off, 6);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.arrow, 7);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.line2, 8);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.layout_marketing_setting, 9);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.marketing_switch_button, 10);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.marketing_title, 11);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.marketing_more, 12);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.layout_night_marketing_setting, 13);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.night_marketing_switch_button, 14);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.night_marketing_title, 15);
        sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.night_marketing_more, 16);
    }

    public ItemSettingAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ItemSettingAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, arrow comes
        // first but reads slot 7, and osTitle comes last but reads slot 3. A slot whose view has a
        // different class than its cast fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
            // Nothing is stored; true is returned for any id and value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since the parent was told of 0 local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
