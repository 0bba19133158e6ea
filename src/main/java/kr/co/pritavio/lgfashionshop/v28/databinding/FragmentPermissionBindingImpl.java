/*
 * Binds a layout whose root is a LinearLayout to an IntroFragment variable and routes clicks on
 * one TextView to that fragment. The constructor maps the views into a three-slot array, creates a
 * click callback with id 1, and calls invalidateAll, which marks bit 0x2 and schedules a rebind.
 * executeBindings then attaches the callback to the button. Each click goes through
 * _internalCallbackOnClick, which reads mFragment at that moment, so setFragment never has to
 * touch a view. mDirtyFlags is shared between the setters and executeBindings and is always read
 * or written under the instance lock.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belleria.galridor.view.fragment.container.IntroFragment;

import kr.co.pritavio.lgfashionshop.v28.generated.callback.OnClickListener;

public class FragmentPermissionBindingImpl extends FragmentPermissionBinding implements OnClickListener.Listener {

    /**
     * Maps the single listed id to slot 2 of the bindings array. Slot 0 is the root, and slot 1 is
     * not listed here; its tag is cleared in the constructor after mapping.
     */
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296830, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final OnClickListener mCallback1;

    public FragmentPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the TextView in slot 1, and the ImageView that the table puts in
        // slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.permissionButton.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId in _internalCallbackOnClick. The callback is created before
        // invalidateAll, so no rebind can run while it is still null.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind, and it is the only bit that executeBindings acts
                // on.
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
        if (2 == variableId) {
            setFragment((IntroFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable IntroFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed. executeBindings never checks it, because the
            // click path looks up mFragment on every click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Copies and clears the flags in one locked step, so flags set during the rebind are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.permissionButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        IntroFragment Fragment = mFragment;
        boolean FragmentJavaLangObjectNull = false;



        // A click that arrives while no fragment is set does nothing.
        FragmentJavaLangObjectNull = (Fragment) != (null);
        if (FragmentJavaLangObjectNull) {



            Fragment.onPermissionConfirmClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
