// Replacement of the data-binding runtime (androidx.databinding:databinding-runtime is not served), written from the app's calls.
package androidx.databinding;

/**
 * The component that generated bindings receive. The app's binding adapters are static functions, so it
 * carries no members.
 */
public interface DataBindingComponent {
}
