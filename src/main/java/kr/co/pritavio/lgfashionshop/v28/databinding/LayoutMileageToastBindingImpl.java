/*
 * Drives a mileage toast from four layout variables: a show-mileage flag, a mileage string, a
 * message string and an over-500 flag. Each setter stores its value and sets one bit in
 * mDirtyFlags under the object lock. It then notifies listeners with the matching variable id and
 * asks for a rebind. executeBindings later takes and clears those bits and writes only the views
 * whose inputs changed. The over-500 flag picks the background drawable, the text colours and
 * whether tvMil1 shows, while the show-mileage flag alone controls layoutMileage.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class LayoutMileageToastBindingImpl extends LayoutMileageToastBinding {

    public LayoutMileageToastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects seven views from the layout, and no view-id table is passed, so
        // every view here is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    /**
     * Slot 0 is the root LinearLayout; the other six slots are passed to the parent constructor in
     * the order it declares its view fields.
     */
    private LayoutMileageToastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Each collected view has its binding tag cleared, so the tag used to find it does not
        // stay on the view.
        this.layoutMileage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.toastBackground.setTag(null);
        this.tvMessage.setTag(null);
        this.tvMil1.setTag(null);
        this.tvMil2.setTag(null);
        this.tvMil3.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside every mask that executeBindings checks (0x11, 0x12, 0x14, 0x18),
                // so this one bit makes it recompute and write every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 12, 10, 9 and 6 are the same ids each setter passes to notifyPropertyChanged. Any
        // other id returns false, so the caller learns the variable is not part of this layout. A
        // non-null value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (12 == variableId) {
            setShowMileage((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setMileage((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setIsOver500((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowMileage(@Nullable java.lang.Boolean ShowMileage) {
        this.mShowMileage = ShowMileage;
        synchronized(this) {
            // Bit 0x1 feeds only the layoutMileage visibility step. For example, setting only this
            // flag leaves dirty as 0x1: 0x1 & 0x11 is non-zero, while 0x1 & 0x18, 0x12 and 0x14
            // are all zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setMileage(@Nullable java.lang.String Mileage) {
        this.mMileage = Mileage;
        synchronized(this) {
            // Bit 0x2 makes the next pass reformat and rewrite only tvMil2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x4 makes the next pass rewrite only the tvMessage text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsOver500(@Nullable java.lang.Boolean IsOver500) {
        this.mIsOver500 = IsOver500;
        synchronized(this) {
            // Bit 0x8 makes the next pass redo the background, the four text colours and the
            // tvMil1 visibility together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent is given a local field count of 0, so there are no observed fields and no
        // field change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A setter that runs during this pass
        // sets fresh bits that cause another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the flags are taken, so each value used here is at least as
        // new as the bits that were cleared.
        java.lang.Boolean showMileage = mShowMileage;
        java.lang.String mileage = mMileage;
        java.lang.String message = mMessage;
        java.lang.Boolean isOver500 = mIsOver500;
        int layoutMileageJavaLangObjectNullLayoutMileageGONELayoutMileageVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowMileage = false;
        int tvMessageAndroidColorWhiteAndroidxDatabindingViewDataBindingSafeUnboxIsOver500WhiteColorBlackColor = 0;
        Drawable toastBackgroundJavaLangObjectNullToastBackgroundAndroidDrawableToastMBiggerThan500ToastBackgroundAndroidDrawableToastMLowerThan0500 = null;
        int tvMil3AndroidColorWhiteAndroidxDatabindingViewDataBindingSafeUnboxIsOver500WhiteColorBlackColor = 0;
        int tvMil2AndroidColorWhiteAndroidxDatabindingViewDataBindingSafeUnboxIsOver500WhiteColorBlackColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsOver5001 = false;
        int tvMil1TvMil1AndroidColorWhiteTvMil1AndroidColorBlackAndroidxDatabindingViewDataBindingSafeUnboxIsOver500 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsOver5001ViewVISIBLEViewGONE = 0;
        java.lang.String tvMil2TvMil2GetStringR0lMileageMileage = null;

        if ((dirtyFlags & 0x11L) != 0) {
                    // safeUnbox turns a null Boolean into false, so an unset showMileage hides
                    // layoutMileage.
                    androidxDatabindingViewDataBindingSafeUnboxShowMileage = ViewDataBinding.safeUnbox(showMileage);
                if((dirtyFlags & 0x11L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxShowMileage) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            layoutMileageJavaLangObjectNullLayoutMileageGONELayoutMileageVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowMileage) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // The mileage string is the format argument of a string resource looked up through
                // tvMil2's resources. This runs only when bit 0x2 or 0x10 is set.
                tvMil2TvMil2GetStringR0lMileageMileage = this.tvMil2.getResources().getString(2131820976, mileage);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // A null isOver500 unboxes to false, which picks the second value of each pair
                // below and hides tvMil1.
                androidxDatabindingViewDataBindingSafeUnboxIsOver5001 = ViewDataBinding.safeUnbox(isOver500);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsOver5001) {
                        dirtyFlags |= 0x55440L;
                }
                else {
                        dirtyFlags |= 0x2aa20L;
                }
            }
            // tvMil1 is only shown above 500
            androidxDatabindingViewDataBindingSafeUnboxIsOver5001ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsOver5001) ? (View.VISIBLE) : (View.GONE));
            // AppCompatResources resolves the drawable against toastBackground's context, so
            // vector drawables also load on older platform versions.
            toastBackgroundJavaLangObjectNullToastBackgroundAndroidDrawableToastMBiggerThan500ToastBackgroundAndroidDrawableToastMLowerThan0500 = AppCompatResources.getDrawable(this.toastBackground.getContext(), (androidxDatabindingViewDataBindingSafeUnboxIsOver5001) ? (2131231078) : (2131231079));
            // tvMil1, tvMessage and tvMil3 use the same two colour resources; tvMil2 uses its own
            // pair.
            tvMil1TvMil1AndroidColorWhiteTvMil1AndroidColorBlackAndroidxDatabindingViewDataBindingSafeUnboxIsOver500 = ((androidxDatabindingViewDataBindingSafeUnboxIsOver5001) ? (getColorFromResource(this.tvMil1, 2131099696)) : (getColorFromResource(this.tvMil1, 2131100512)));
            tvMil2AndroidColorWhiteAndroidxDatabindingViewDataBindingSafeUnboxIsOver500WhiteColorBlackColor = ((androidxDatabindingViewDataBindingSafeUnboxIsOver5001) ? (getColorFromResource(this.tvMil2, 2131100407)) : (getColorFromResource(this.tvMil2, 2131100408)));
            tvMessageAndroidColorWhiteAndroidxDatabindingViewDataBindingSafeUnboxIsOver500WhiteColorBlackColor = ((androidxDatabindingViewDataBindingSafeUnboxIsOver5001) ? (getColorFromResource(this.tvMessage, 2131099696)) : (getColorFromResource(this.tvMessage, 2131100512)));
            tvMil3AndroidColorWhiteAndroidxDatabindingViewDataBindingSafeUnboxIsOver500WhiteColorBlackColor = ((androidxDatabindingViewDataBindingSafeUnboxIsOver5001) ? (getColorFromResource(this.tvMil3, 2131099696)) : (getColorFromResource(this.tvMil3, 2131100512)));
        }
        // Every value is computed before any view is touched. Each write repeats the mask of the
        // step that computed its value, so a view is set only when that value was actually
        // computed in this pass.
        if ((dirtyFlags & 0x11L) != 0) {
            this.layoutMileage.setVisibility(layoutMileageJavaLangObjectNullLayoutMileageGONELayoutMileageVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                ViewBindingAdapter.setBackground(this.toastBackground, toastBackgroundJavaLangObjectNullToastBackgroundAndroidDrawableToastMBiggerThan500ToastBackgroundAndroidDrawableToastMLowerThan0500);
            this.tvMessage.setTextColor(tvMessageAndroidColorWhiteAndroidxDatabindingViewDataBindingSafeUnboxIsOver500WhiteColorBlackColor);
            this.tvMil1.setTextColor(tvMil1TvMil1AndroidColorWhiteTvMil1AndroidColorBlackAndroidxDatabindingViewDataBindingSafeUnboxIsOver500);
            this.tvMil1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsOver5001ViewVISIBLEViewGONE);
            this.tvMil2.setTextColor(tvMil2AndroidColorWhiteAndroidxDatabindingViewDataBindingSafeUnboxIsOver500WhiteColorBlackColor);
            this.tvMil3.setTextColor(tvMil3AndroidColorWhiteAndroidxDatabindingViewDataBindingSafeUnboxIsOver500WhiteColorBlackColor);
        }
        // A message-only change (dirty 0x4) reaches this branch and skips every view write above
        // it.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.tvMessage, message);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.tvMil2, tvMil2TvMil2GetStringR0lMileageMileage);
        }
    }
    // dirty flag bits: 0x1 showMileage, 0x2 mileage, 0x4 message, 0x8 isOver500, 0x10 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
