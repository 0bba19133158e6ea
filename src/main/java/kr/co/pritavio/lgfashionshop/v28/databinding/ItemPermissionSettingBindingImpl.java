/*
 * Binds the item_permission_setting layout by finding its root RelativeLayout and three child
 * views, then hands the children to the parent class. No variables or observed fields exist.
 * invalidateAll marks one dirty bit and requests a rebind, and executeBindings only clears that
 * bit.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemPermissionSettingBindingImpl extends ItemPermissionSettingBinding  {

  /**
   * Each child id gets a slot in the bindings array: 1 for the main text, 2 for the sub text and 3
   * for the switch; slot 0 is kept for the root.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.main_text_view, 1);
      sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.sub_text_view, 2);
      sViewsWithIds.put(kr.co.pritavio.lgfashionshop.R.id.switch_button, 3);
  }

  public ItemPermissionSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus the three mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ItemPermissionSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // hasPendingBindings reports true from here until executeBindings sets the flag to 0.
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
