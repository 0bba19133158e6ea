/*
 * Completes the popup binding by mapping the root and the messageText child into a two-slot array
 * and handing the text view to the abstract parent. No variables are declared, so the dirty flag
 * only records whether a rebind is pending. invalidateAll sets it to one bit and schedules the
 * rebind, and executeBindings clears it.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.pritavio.lgfashionshop.v28.R;

public class PopupPersonalAgreeBindingImpl extends PopupPersonalAgreeBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // messageText takes slot 1 because slot 0 holds the root ScrollView, which is why the array
    // size below is 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.messageText, 1);
  }

  public PopupPersonalAgreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private PopupPersonalAgreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    ((ScrollView) bindings[0]).setTag(null);
    // The root ScrollView's tag is cleared and this binding is recorded on it. invalidateAll then
    // forces the first binding pass.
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
