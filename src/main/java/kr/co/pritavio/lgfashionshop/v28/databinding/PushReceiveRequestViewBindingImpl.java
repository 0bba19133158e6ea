/*
 * Finds four views by id in the layout and hands them to the parent constructor. With no
 * variables, the binding pass only clears the pending flag. invalidateAll sets bit 0x1 and
 * requests a rebind. hasPendingBindings reports true until executeBindings resets the flags to
 * zero.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PushReceiveRequestViewBindingImpl extends PushReceiveRequestViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps four view ids to slots 1 to 4 of the array mapBindings fills; slot 0 is the root
   * RelativeLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296388, 1);
    sViewsWithIds.put(2131296536, 2);
    sViewsWithIds.put(2131296332, 3);
    sViewsWithIds.put(2131296453, 4);
  }

  public long mDirtyFlags = -1L;

  public PushReceiveRequestViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
    // Five slots: the root plus the four views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PushReceiveRequestViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order follows sViewsWithIds. For example, the id given slot 3 becomes agreeButton
    // and the one given slot 2 becomes disagreeButton.
    super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[4]
            , (Button) bindings[2]
    );
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves one pending pass, so hasPendingBindings returns true until that pass runs.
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
    // No view depends on a variable, so the pass only clears the flags under the lock.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
