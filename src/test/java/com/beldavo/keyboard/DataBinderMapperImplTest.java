/*
 * Checks the app's DataBinderMapperImpl: the dialog layout's inflated root maps to a
 * DialogBinding, and mismatched ids, a missing tag and unmapped layouts give the outcomes
 * asserted.
 */
package com.beldavo.keyboard;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.beldavo.keyboard.databinding.DialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private View dialogView() {
        // Inflated with no parent; the root keeps the tag that the mapper checks against the
        // layout id.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.dialog_view, null);
    }

    @Test
    public void dialogViewIsBoundToDialogBinding() {
        assertTrue(mapper.getDataBinder(null, dialogView(), R.layout.dialog_view) instanceof DialogBinding);
    }

    @Test
    public void wrongTagMissingTagAndUnmappedLayoutEndAsCoded() {
        View dialog = dialogView();
        // A tagged view passed with another layout's id is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, dialog, R.layout.activity_main));
        dialog.setTag(null);
        RuntimeException missing = assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, dialog, R.layout.dialog_view));
        assertTrue(missing.getMessage().contains("must have a tag"));
        // The array form also throws when the view has no tag.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View[] {dialog}, R.layout.dialog_view));
        assertNull(mapper.getDataBinder(null, dialogView(), R.layout.keyboard));
        // A tagged dialog view in an array still gives null, so dialog_view is mapped only in the
        // single-view form.
        assertNull(mapper.getDataBinder(null, new View[] {dialogView()}, R.layout.dialog_view));
    }
}
