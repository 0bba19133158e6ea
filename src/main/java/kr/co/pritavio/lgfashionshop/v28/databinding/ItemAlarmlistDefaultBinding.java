/*
 * Base binding for the item_alarmlist_default layout, holding seven view references plus four
 * bindable values: date, edit mode, read state and message id. The concrete subclass implements
 * the setters for these values, and the getters return the stored fields directly. The static
 * inflate and bind overloads all delegate to the data binding library with
 * R.layout.item_alarmlist_default. When none is given, they use DataBindingUtil's default
 * component.
 */
package kr.co.pritavio.lgfashionshop.v28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pritavio.lgfashionshop.v28.R;

public abstract class ItemAlarmlistDefaultBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * In ItemAlarmlistDefaultBindingImpl, the setters for mIsEditMode and mIsRead also schedule a
   * rebind, while mDate and mMsgId are only stored.
   */
  @Bindable
  protected String mDate;

  /**
   * A boxed Boolean, so null is allowed; the subclass handles null the same way as false, which
   * leaves the checkbox GONE.
   */
  @Bindable
  protected Boolean mIsEditMode;

  /**
   * Boxed as well; a null read state gets the same text color as false in the subclass.
   */
  @Bindable
  protected Boolean mIsRead;

  @Bindable
  protected String mMsgId;

  /**
   * Stores each view as-is; the subclass passes 0 local fields because it tracks no observable
   * fields.
   */
  public ItemAlarmlistDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, CheckBox checkbox, LinearLayout layoutContent, RelativeLayout rlDate,
      TextView tvDate, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkbox = checkbox;
    this.layoutContent = layoutContent;
    this.rlDate = rlDate;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * setVariable with the matching variable id reaches these same setters.
   */
  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setIsEditMode(@Nullable Boolean isEditMode);

  @Nullable
  public Boolean getIsEditMode() {
    return mIsEditMode;
  }

  public abstract void setIsRead(@Nullable Boolean isRead);

  @Nullable
  public Boolean getIsRead() {
    return mIsRead;
  }

  public abstract void setMsgId(@Nullable String msgId);

  @Nullable
  public String getMsgId() {
    return mMsgId;
  }

  /**
   * Creates the binding without a parent; the three-argument overload lets a row pick up its
   * parent's layout params.
   */
  @NonNull
  public static ItemAlarmlistDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlarmlistDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlarmlistDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates with the fixed layout id; both overloads without a component reach this one or the
    // variant that takes only a component.
    return ViewDataBinding.<ItemAlarmlistDefaultBinding>inflateInternal(inflater, R.layout.item_alarmlist_default, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAlarmlistDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlarmlistDefaultBinding>inflateInternal(inflater, R.layout.item_alarmlist_default, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_alarmlist_default layout, because the result is
   * cast to this type.
   */
  public static ItemAlarmlistDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlarmlistDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlarmlistDefaultBinding)bind(component, view, R.layout.item_alarmlist_default);
  }
}
