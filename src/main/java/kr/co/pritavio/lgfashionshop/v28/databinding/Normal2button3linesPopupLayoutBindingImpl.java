/*
 * Fills the abstract popup binding by finding its five child views through an id-to-slot table and
 * casting each slot into the matching field. The layout declares no variables, so after
 * construction the dirty flag moves between one pending bit and zero. invalidateAll sets that bit
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.pritavio.lgfashionshop.v28.R;

public class Normal2button3linesPopupLayoutBindingImpl extends Normal2button3linesPopupLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 of the bindings array is kept for the root, so the child ids take slots 1 to 5, and
    // mapBindings is asked for 6 slots to match.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_description1, 1);
    sViewsWithIds.put(R.id.tv_description2, 2);
    sViewsWithIds.put(R.id.tv_description3, 3);
    sViewsWithIds.put(R.id.btn_close, 4);
    sViewsWithIds.put(R.id.btn_ok, 5);
  }

  public Normal2button3linesPopupLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private Normal2button3linesPopupLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map back to fields through the table: slot 4 (btn_close) goes to btnClose, slot 5 to
    // btnOk, and slots 1 to 3 to the three description texts in order.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    // The root is cast to FrameLayout and its tag is cleared before setRootTag records this
    // binding on it. invalidateAll then marks everything dirty so the first rebind runs.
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
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
