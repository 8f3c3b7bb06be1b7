/*
 * A Robolectric shadow of InputMethodManager that counts showInputMethodPicker calls in a static
 * counter; tests install it with @Config and reset the count before each test.
 */
package com.beldavo.keyboard;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** Counts the input method picker's openings, which Robolectric's own shadow does not record. */
@Implements(InputMethodManager.class)
public class PickerShadow extends ShadowInputMethodManager {
    public static int pickerShown;

    @Implementation
    protected void showInputMethodPicker() {
        pickerShown++;
    }
}
