/*
 * Drives the input method service end to end under Robolectric. It is started on an EditText
 * through a wrapped connection, its input view is laid out, and touches are dispatched at key
 * positions found by code. Each test then reads the field's text, the sticky space key's label,
 * the last sent key event or the picker count. Tests that change the saved language must write it
 * before start, which reads it.
 */
package com.beldavo.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.inputmethodservice.Keyboard;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.beldavo.keyboard.view.KeyLabelView;
import com.beldavo.keyboard.view.KeyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class CustomInputMethodServiceTest {
    /**
     * The code of a key on the symbols page; tapping it commits its label, a two-char emoji.
     */
    private static final int EMOJI = 68372;

    private final Context app = RuntimeEnvironment.getApplication();
    private EditText field;
    private CustomInputMethodService service;
    private View keyboard;
    /** What the field's connection reports as selected; null passes the field's own answer on. */
    private CharSequence selection;
    /**
     * The last key event the service sent through the connection, read by doneSendsEnter.
     */
    private KeyEvent sentKey;

    @Before
    public void setUp() {
        // The counter is static, so it is reset before each test.
        PickerShadow.pickerShown = 0;
        field = new EditText(app);
    }

    private void start() {
        EditorInfo info = new EditorInfo();
        // Wraps the field's own connection so tests can fake the selected text and record sent key
        // events; every other call passes through.
        InputConnection connection = new InputConnectionWrapper(field.onCreateInputConnection(info), false) {
            @Override
            public CharSequence getSelectedText(int flags) {
                return selection != null ? selection : super.getSelectedText(flags);
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                sentKey = event;
                return super.sendKeyEvent(event);
            }
        };
        service = KeyboardHost.startService(connection, info);
        keyboard = KeyboardHost.layout(service.onCreateInputView());
    }

    private void saveLanguage(int index, boolean needsReload) {
        // commit writes synchronously, so the service sees the values when it starts.
        app.getSharedPreferences("keyboard_preferences", Context.MODE_PRIVATE).edit()
                .putInt("key_current_language_idx", index).putBoolean("key_needs_reload", needsReload).commit();
    }

    /** The key view with this code on the page shown, or null. */
    private KeyView key(int code) {
        // The keyboard is laid out again so positions match the page now shown after a page
        // switch.
        KeyboardHost.layout(keyboard);
        ViewGroup rows = (ViewGroup) keyboard;
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                KeyView keyView = (KeyView) row.getChildAt(k);
                if (keyView.getCodes()[0] == code) {
                    return keyView;
                }
            }
        }
        return null;
    }

    /** A point of the key's face, at this fraction of its width, halfway down. */
    private Point onFace(int code, float widthFraction) {
        KeyView keyView = key(code);
        View face = keyView.getChildAt(0);
        View row = (View) keyView.getParent();
        // Each getLeft is relative to its parent, so the three are summed to reach keyboard
        // coordinates: row 0, key 100, face 4 and width 80 at 0.5 give x 144.
        return new Point(row.getLeft() + keyView.getLeft() + face.getLeft() + (int) (face.getWidth() * widthFraction),
                row.getTop() + keyView.getTop() + face.getTop() + face.getHeight() / 2);
    }

    private void touch(int code, int action) {
        Point point = onFace(code, 0.5f);
        // The view tree routes the event down to the label view under the point, which is the view
        // the listener watches.
        keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point.x, point.y, 0));
    }

    private void tap(int... codes) {
        for (int code : codes) {
            touch(code, MotionEvent.ACTION_DOWN);
            touch(code, MotionEvent.ACTION_UP);
        }
    }

    private String text() {
        return field.getText().toString();
    }

    private String stickyLabel() {
        // Code 32 is the space key, whose label shows the current language's name.
        return ((KeyLabelView) key(32).getChildAt(0)).getLabel();
    }

    @Test
    public void tapsCommitCharactersAndSpaceShowsTheLanguage() {
        start();
        tap('q', 'w', 32);
        assertEquals("qw ", text());
        assertEquals("English", stickyLabel());
    }

    @Test
    public void savedLanguagePicksTheKeyboardAndWindowShownReloadsItWhenAsked() {
        saveLanguage(1, false);
        start();
        assertEquals("فارسی", stickyLabel());
        tap('ش', 'ب');
        assertEquals("شب", text());
        saveLanguage(0, false);
        // With the reload flag false, showing the window keeps the loaded language even though
        // index 0 is saved.
        service.onWindowShown();
        newInputView();
        assertEquals("فارسی", stickyLabel());
        saveLanguage(0, true);
        service.onWindowShown();
        newInputView();
        assertEquals("English", stickyLabel());
    }

    @Test
    public void deleteRemovesTheLastInputOneCharacterOrTheSelection() {
        start();
        // No selection info: the last input's length, two for the emoji.
        tap('q', code(R.integer.keycode_sym), EMOJI, EMOJI, Keyboard.KEYCODE_DELETE);
        assertEquals("q😀", text());
        // An empty selection: one character.
        selection = "";
        tap(Keyboard.KEYCODE_DELETE);
        // The emoji is two chars, and removing one leaves its first half, so the text is q
        // followed by U+D83D.
        assertEquals("q\uD83D", text());
        // A selection is replaced with nothing.
        selection = null;
        field.setText("hello");
        field.setSelection(1, 3);
        tap(Keyboard.KEYCODE_DELETE);
        // Selection 1 to 3 covers el, so hello becomes hlo.
        assertEquals("hlo", text());
    }

    @Test
    public void shiftIsOneShotAndLocksCapsWithUnshiftWithin250ms() throws InterruptedException {
        int unshift = code(R.integer.keycode_unshift);
        start();
        // One shift gives one capital Q, and the next q is lower case again.
        tap(Keyboard.KEYCODE_SHIFT, 'Q', 'q');
        // Shift then unshift within 250 ms locks caps, so A and B are both capitals; after the 300
        // ms pause, unshift returns to lower case for c.
        tap(Keyboard.KEYCODE_SHIFT, unshift, 'A', 'B');
        Thread.sleep(300);
        tap(unshift, 'c');
        assertEquals("QqABc", text());
        // Shift within 250 ms of an unshift locks too; apart, unshift only returns to lower case.
        tap(Keyboard.KEYCODE_SHIFT);
        Thread.sleep(300);
        tap(unshift, Keyboard.KEYCODE_SHIFT, 'D', 'E');
        assertEquals("QqABcDE", text());
    }

    @Test
    public void symAndAbcSwitchPagesAndTheEmojiKeyCommitsItsLabel() {
        start();
        tap(code(R.integer.keycode_sym));
        // The symbols page has no q key, so the lookup finds nothing.
        assertNull(key('q'));
        tap(EMOJI);
        assertEquals("😀", text());
        // The cursor lands right after the emoji, also with text after it.
        field.setSelection(0);
        tap(EMOJI);
        // Inserted at 0, the two-char emoji leaves the cursor at 2.
        assertEquals(2, field.getSelectionStart());
        tap(code(R.integer.keycode_abc));
        assertNotNull(key('q'));
    }

    @Test
    public void doneSendsEnter() {
        start();
        tap(Keyboard.KEYCODE_DONE);
        assertEquals(KeyEvent.KEYCODE_ENTER, sentKey.getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, sentKey.getAction());
    }

    @Test
    public void switchKeyOpensTheInputMethodPicker() {
        start();
        tap(code(R.integer.keycode_switch_next_keyboard));
        assertEquals(1, PickerShadow.pickerShown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keysDrawInTheStyleColoursAndAHeldKeyInItsPressedColour() {
        start();
        assertEquals(app.getColor(R.color.default_key_normal_background_color), faceColor('q'));
        assertEquals(app.getColor(R.color.default_key_func_background_color), faceColor(Keyboard.KEYCODE_SHIFT));
        touch('q', MotionEvent.ACTION_DOWN);
        // While the key is held, the face shows the pressed colour, and the up restores the normal
        // one.
        assertEquals(app.getColor(R.color.default_key_pressed_background_color), faceColor('q'));
        touch('q', MotionEvent.ACTION_UP);
        assertEquals(app.getColor(R.color.default_key_normal_background_color), faceColor('q'));
    }

    private int code(int integerId) {
        return app.getResources().getInteger(integerId);
    }

    private void newInputView() {
        keyboard = KeyboardHost.layout(service.onCreateInputView());
    }

    /** The colour drawn on the key's face, beside its label or icon. */
    private int faceColor(int code) {
        // At 0.15 of the width, the sample is taken left of the middle, away from the label or
        // icon.
        Point point = onFace(code, 0.15f);
        // The bitmap matches the keyboard's size, so the point from onFace, already in keyboard
        // coordinates, indexes it directly.
        Bitmap bitmap = Bitmap.createBitmap(keyboard.getWidth(), keyboard.getHeight(), Bitmap.Config.ARGB_8888);
        keyboard.draw(new Canvas(bitmap));
        return bitmap.getPixel(point.x, point.y);
    }
}
