// Small working replacement for androidx.databinding (the runtime is not served here).
package androidx.databinding;

/** The component handed to bindings; the app declares no binding adapters, so it has no members. */
public interface DataBindingComponent {
}
