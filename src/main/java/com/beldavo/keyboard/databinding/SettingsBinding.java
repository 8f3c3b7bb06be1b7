/*
 * Binds a settings layout made of a ConstraintLayout root, a TextView and a Button found by id,
 * with no data variables. Construction maps the views into an array, hands the button and text
 * view to the base, tags the root and refreshes. executeBindings() does nothing but reset the
 * dirty flags, and each access to those flags is synchronized on the instance.
 */
package com.beldavo.keyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldavo.keyboard.R;

public class SettingsBinding extends SettingsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 of the mapped array is the root and the two ids take slots 1 and 2, which is why
     * mapBindings is asked for 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.settingsBtn, 2);
    }

    /**
     * Starts at -1, so every bit is set and hasPendingBindings() reports pending changes until
     * executeBindings() clears them.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to Button and slot 1 to TextView, so the views at these ids must have
        // those types or a ClassCastException is thrown.
        super(bindingComponent, root, 0, (Button) bindings[2], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once so the first requestRebind() pass runs.
        refresh();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void refresh() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings() true again, and requestRebind() then schedules
            // executeBindings(), which clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
