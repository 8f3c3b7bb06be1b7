// Stand-in for androidx.databinding's DataBindingComponent (the data binding runtime is not served
// here): the component handed to bindings; this app's layouts need no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
