// Stand-in for androidx.databinding's ViewDataBinding (the data binding runtime is not served
// here): the base of the generated binding classes, with the members they call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    /**
     * This stub ignores its arguments; the library's constructor keeps the root and component.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    /** Layouts included in a binding's layout; this app's layouts include none. */
    public static class IncludedLayouts {
    }

    /** Puts the root in slot 0 and each view whose id is in viewsWithIds in its slot. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int slot = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (slot > 0) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Runs the pending bindings at once. */
    protected void requestRebind() {
        // Runs at once here; the library schedules the rebind for the next frame.
        executeBindings();
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();
}
