/*
 * Concrete binding for item_setting_version_info: mapBindings uses sViewsWithIds to place five
 * id'd views in slots 1 to 5, with the root in slot 0, and the private constructor casts each slot
 * into the base class fields. The layout has no variables, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear mDirtyFlags under the instance lock.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pritavio.lgfashionshop.v28.R;

public class ItemSettingVersionInfoBindingImpl extends ItemSettingVersionInfoBinding {

  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_text_view, 1);
    sViewsWithIds.put(R.id.update_button, 2);
    sViewsWithIds.put(R.id.version_info, 3);
    sViewsWithIds.put(R.id.line2, 4);
    sViewsWithIds.put(R.id.open_source, 5);
  }

  public ItemSettingVersionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ItemSettingVersionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order follows the base class, so slots are read out of order: openSource, the
    // third view, takes bindings[5] for R.id.open_source.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind; until executeBindings runs,
    // hasPendingBindings returns true.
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
