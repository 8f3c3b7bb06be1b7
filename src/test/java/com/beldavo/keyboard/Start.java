/*
 * Starts MainActivity and the input method service under Robolectric, with native graphics on a
 * 411 by 891 dp screen. It then draws the activity's window and the laid-out keyboard into
 * bitmaps, saves each as a PNG and prints the path written.
 */
package com.beldavo.keyboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beldavo.keyboard.views.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (README: mvn test -Dtest=Start): App from the
 * manifest, MainActivity, and the input method service joined to a text field; writes a PNG of
 * the settings screen and one of the keyboard under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {
    @Test
    public void start() throws IOException {
        // A phone always has a default input method.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.beldavo.keyboard/.CustomInputMethodService");
        // setup runs the activity through create, start, resume and visible, so its window is laid
        // out before drawing.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        write(activity.getWindow().getDecorView(), "settings.png");

        EditText field = new EditText(activity);
        EditorInfo info = new EditorInfo();
        // The field's own connection is used directly, with no wrapper.
        CustomInputMethodService service = KeyboardHost.startService(field.onCreateInputConnection(info), info);
        write(KeyboardHost.layout(service.onCreateInputView()), "keyboard.png");
    }

    private static void write(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
