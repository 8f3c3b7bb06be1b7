/*
 * Turns a nested list of styled keys into rows of key views and stores them in a sparse array
 * keyed by keyboard index. buildRows must run for an index before getRowCache can return rows for
 * it, and callers share that one cache instance.
 */
package com.beldavo.keyboard.views.inputmethodview;

import androidx.collection.SparseArrayCompat;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.beldavo.keyboard.model.StyledKey;
import com.beldavo.keyboard.view.KeyView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyboardRowBuilder {

    private SparseArrayCompat<List<List<KeyView>>> rowCache = new SparseArrayCompat<>();

    public final SparseArrayCompat<List<List<KeyView>>> getRowCache() {
        return this.rowCache;
    }

    // Creates a view for every key, row by row, and caches the rows under the keyboard index.
    public final void buildRows(Context context, int keyboardIndex, List<? extends List<StyledKey>> keys, String keyboardLanguage, boolean showExtraKeys) {
        // These Kotlin runtime checks throw NullPointerException naming the parameter if a
        // non-null argument arrives as null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(keys, "keys");
        Intrinsics.checkNotNullParameter(keyboardLanguage, "keyboardLanguage");
        List<List<KeyView>> keyboardRows = new ArrayList<>();
        Iterator<? extends List<StyledKey>> rowIterator = keys.iterator();
        while (rowIterator.hasNext()) {
            List<StyledKey> rowKeys = rowIterator.next();
            List<KeyView> rowViews = new ArrayList<>();
            Iterator<StyledKey> keyIterator = rowKeys.iterator();
            while (keyIterator.hasNext()) {
                StyledKey key = keyIterator.next();
                // Kotlin default-argument constructor: only context and key are supplied
                KeyView keyView = new KeyView(context, null, 0, key, 6, null);
                // Sticky keys show the keyboard language as their label instead of their own.
                if (key.isSticky()) {
                    keyView.setLabel(keyboardLanguage);
                }
                rowViews.add(keyView);
            }
            // Stores a copy, so the clear on the next line leaves the cached row intact.
            keyboardRows.add(CollectionsKt.toList(rowViews));
            rowViews.clear();
        }
        // A later call with the same keyboard index replaces the earlier rows.
        this.rowCache.append(keyboardIndex, keyboardRows);
    }
}
