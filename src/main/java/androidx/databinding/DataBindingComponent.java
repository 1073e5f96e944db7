package androidx.databinding;

/**
 * Written by hand in the form the data-binding compiler generates: all binding adapters of the app are
 * static, so the component has no getters.
 */
public interface DataBindingComponent {
}
