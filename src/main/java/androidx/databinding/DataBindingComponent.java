package androidx.databinding;

/**
 * The component interface the data-binding compiler writes; no layout of this app needs
 * component-scoped binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
