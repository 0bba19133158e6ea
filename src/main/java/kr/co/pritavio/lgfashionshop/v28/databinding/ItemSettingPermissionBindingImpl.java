/*
 * Concrete binding for item_setting_permission: sViewsWithIds tells mapBindings which array slot
 * each of the six id'd views goes into, and the private constructor passes those slots to
 * ItemSettingPermissionBinding in its field order. With no layout variables, mDirtyFlags alone
 * records whether a rebind is pending.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pritavio.lgfashionshop.v28.R;

public class ItemSettingPermissionBindingImpl extends ItemSettingPermissionBinding {

  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_permission, 1);
    sViewsWithIds.put(R.id.header_text_view, 2);
    sViewsWithIds.put(R.id.permission_info, 3);
    sViewsWithIds.put(R.id.kiosk_setting, 4);
    sViewsWithIds.put(R.id.kiosk_setting_title, 5);
    sViewsWithIds.put(R.id.kiosk_setting_store, 6);
  }

  public ItemSettingPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 7 covers the root at slot 0 and the six ids in slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  /**
   * Slots follow the table, not parameter order: rlPermission is the last parameter yet takes
   * bindings[1], since R.id.rl_permission maps to 1.
   */
  private ItemSettingPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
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
    // No observable fields are watched, matching the zero local field count given to super, so
    // there is never a change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
