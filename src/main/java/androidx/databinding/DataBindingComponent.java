package androidx.databinding;

/**
 * No @BindingAdapter methods are instance methods, so the component declares no getters.
 */
public interface DataBindingComponent {
}
