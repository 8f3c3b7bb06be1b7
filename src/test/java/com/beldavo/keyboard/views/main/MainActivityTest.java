/*
 * Tests MainActivity. Its settings button, found under a SettingsBinding root, opens the system
 * input method settings. On resume, the activity opens the input method picker 500 ms later, but
 * only when this keyboard is enabled and not the default. prepare sets both conditions through the
 * secure settings and the shadowed InputMethodManager, and pickersAfter moves the main looper's
 * clock and reads PickerShadow's count.
 */
package com.beldavo.keyboard.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.beldavo.keyboard.PickerShadow;
import com.beldavo.keyboard.R;
import com.beldavo.keyboard.databinding.SettingsBinding;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class MainActivityTest {
    /**
     * The component name that the DEFAULT_INPUT_METHOD setting holds when this keyboard is
     * current.
     */
    private static final String THIS_KEYBOARD = "com.beldavo.keyboard/.CustomInputMethodService";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PickerShadow.pickerShown = 0;
    }

    /** Enables this keyboard or not, and sets the default input method, as a phone has one. */
    private void prepare(boolean enabled, String defaultInputMethod) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, defaultInputMethod);
        // The cast holds only because @Config installs PickerShadow as the InputMethodManager
        // shadow.
        PickerShadow imm = (PickerShadow) shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.setEnabledInputMethodInfoList(enabled ? Collections.singletonList(new InputMethodInfo(
                "com.beldavo.keyboard", "com.beldavo.keyboard.CustomInputMethodService", "Keyboard", null))
                : Collections.emptyList());
    }

    /** Resumes MainActivity without drawing the window's first frames, which move the clock on. */
    private void resume() {
        Robolectric.buildActivity(MainActivity.class).create().start().resume();
    }

    private int pickersAfter(long millis) {
        // Runs the main-looper tasks due within the given time; the clock and the count both carry
        // over between calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return PickerShadow.pickerShown;
    }

    @Test
    public void settingsButtonOfTheBindingOpensInputMethodSettings() {
        prepare(false, THIS_KEYBOARD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = activity.findViewById(R.id.settingsBtn);
        // The binding tags its root view, so the button's parent carrying a SettingsBinding shows
        // the screen was set through the binding.
        assertTrue(((View) button.getParent()).getTag() instanceof SettingsBinding);
        button.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void pickerOpens500msAfterResumeWhenEnabledButNotCurrent() {
        prepare(true, "com.other.keyboard/.Ime");
        resume();
        assertEquals(0, pickersAfter(499));
        // The calls add up: nothing by 499 ms, then the picker at the 500th.
        assertEquals(1, pickersAfter(1));
        // A phone with no default input method set counts as another one being current.
        prepare(true, null);
        resume();
        // The second resume adds one more opening, making two in all.
        assertEquals(2, pickersAfter(500));
    }

    @Test
    public void noPickerWhenCurrentOrNotEnabled() {
        prepare(true, THIS_KEYBOARD);
        resume();
        assertEquals(0, pickersAfter(1000));
        prepare(false, "com.other.keyboard/.Ime");
        resume();
        // When this keyboard is not enabled, no picker opens even though another keyboard is
        // current.
        assertEquals(0, pickersAfter(1000));
    }
}
