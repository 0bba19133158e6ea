package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Collects eight views of one layout by id and passes them to the parent constructor in a fixed
 * order. With no variables to bind, executeBindings only clears the pending flag that
 * invalidateAll set in the constructor. hasPendingBindings reports true from construction until
 * that pass runs.
 */
public class SettingBiometricInfoPopupLayoutBindingImpl extends SettingBiometricInfoPopupLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps eight view ids to slots 1 to 8; slot 0 of the filled array is the root FrameLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297020, 1);
    sViewsWithIds.put(2131296400, 2);
    sViewsWithIds.put(2131296542, 3);
    sViewsWithIds.put(2131297009, 4);
    sViewsWithIds.put(2131296543, 5);
    sViewsWithIds.put(2131297010, 6);
    sViewsWithIds.put(2131296544, 7);
    sViewsWithIds.put(2131297011, 8);
  }

  public long mDirtyFlags = -1L;

  public SettingBiometricInfoPopupLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
    // Nine slots: the root plus the eight views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SettingBiometricInfoPopupLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers come from sViewsWithIds, so the order of puts fixes which view each field
    // receives. For example, slot 2 becomes btnClose, slots 3, 5 and 7 become dot1 to dot3, and
    // slot 1 becomes tvTitle.
    super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
    );
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves bit 0x1 set, so one binding pass is pending right after construction.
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
    // Nothing is bound, so the pass only resets the flags under the lock, which ends the pending
    // state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
