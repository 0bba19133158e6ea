/*
 * Supplies the concrete binding for item_setting_login: a static id-to-slot table lets mapBindings
 * collect the ten views into an array, and the private constructor hands each slot to the matching
 * field of ItemSettingLoginBinding. The layout has no variables, so the only state is mDirtyFlags,
 * which invalidateAll sets, hasPendingBindings reads and executeBindings clears, each under the
 * instance lock.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pritavio.lgfashionshop.v28.R;

public class ItemSettingLoginBindingImpl extends ItemSettingLoginBinding {

  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_text_view, 1);
    sViewsWithIds.put(R.id.login_button, 2);
    sViewsWithIds.put(R.id.login_info, 3);
    sViewsWithIds.put(R.id.line2, 4);
    sViewsWithIds.put(R.id.layout_biometric_setting, 5);
    sViewsWithIds.put(R.id.layout_biometric_switch, 6);
    sViewsWithIds.put(R.id.biometric_title, 7);
    sViewsWithIds.put(R.id.biometric_switch_button, 8);
    sViewsWithIds.put(R.id.biometric_more, 9);
    sViewsWithIds.put(R.id.biometric_message, 10);
  }

  public ItemSettingLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 11 is the root at slot 0 plus the ten ids in sViewsWithIds; a new id needs
    // both a table entry and a larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  /**
   * Each cast picks the slot that sViewsWithIds gave the view: biometricMessage, the first
   * parameter, is bindings[10] because R.id.biometric_message maps to 10.
   */
  private ItemSettingLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Tags the root with this binding once its layout tag is cleared, so later lookups on the root
    // view return this instance.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * The all-ones start value is replaced with 0x1 by the constructor's invalidateAll;
   * executeBindings resets it to 0, which is what hasPendingBindings tests.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
