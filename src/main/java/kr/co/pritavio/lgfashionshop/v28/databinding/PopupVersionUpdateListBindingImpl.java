/*
 * Writes a message string into one text view of a two-view layout. setMessage stores the value,
 * sets bit 0x1 and requests a rebind. executeBindings copies and clears the flags under the lock,
 * then sets the text when bit 0x1 or the full-refresh bit 0x2 is present. The constructor ends
 * with invalidateAll, so the first pass always writes the text, null included.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PopupVersionUpdateListBindingImpl extends PopupVersionUpdateListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because both views are reached through binding slots 0 and 1, not through a lookup by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  public PopupVersionUpdateListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: slot 0 is the root container and slot 1 is the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PopupVersionUpdateListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        );
    this.llContainer.setTag(null);
    this.tvUpdateList.setTag(null);
    setRootTag(root);
    // Leaves bit 0x2 set so the first pass writes the message even if setMessage was never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 alone passes the 0x3 mask in executeBindings, so a full refresh rewrites the text.
      mDirtyFlags = 0x2L;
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
    // Only id 9 is recognised. Any other id leaves the binding untouched and returns false, and a
    // non-String value throws ClassCastException.
    if (9 == variableId) {
      setMessage((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(@Nullable String Message) {
    this.mMessage = Message;
    synchronized(this) {
      // ORs bit 0x1 into the flags, keeping any full refresh already pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the setters' lock, so a change made during this pass
      // stays pending for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String message = mMessage;
    // For example, after only setMessage the dirty value is 0x1, and 0x1 & 0x3 is nonzero, so the
    // text is written.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvUpdateList, message);
    }
  }
}
