/*
 * Stand-in for the data-binding runtime (com.android.databinding:library and :adapters 3.x; only
 * baseLibrary is served here): a small working replacement of the members the generated bindings call.
 */
package android.databinding;

/** Supplies binding adapters that are instance methods; the app has none, so it is empty. */
public interface DataBindingComponent {
}
