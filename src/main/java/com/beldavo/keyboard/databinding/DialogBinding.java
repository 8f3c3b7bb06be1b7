/*
 * Binds a dialog layout with a RelativeLayout root and four TextViews found by id, and has no data
 * variables to bind. The constructor maps the views into an array, passes them to the base, tags
 * the root, then marks itself dirty and asks for a rebind. executeBindings() only clears the dirty
 * flags, so a rebind pass just resets that state. Every read and write of mDirtyFlags is
 * synchronized on the instance.
 */
package com.beldavo.keyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.beldavo.keyboard.R;

public class DialogBinding extends DialogBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root, so
     * mapBindings is asked for 5 slots (root plus four ids).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.positive_button, 3);
        sViewsWithIds.put(R.id.negative_button, 4);
    }

    /**
     * All bits set at start, so hasPendingBindings() stays true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes its views in the order message, negative, positive, title, so slots 2, 4,
        // 3 and 1 are passed in that order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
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
            // Setting only bit 0 is enough to make hasPendingBindings() true until the next
            // executeBindings() call.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
