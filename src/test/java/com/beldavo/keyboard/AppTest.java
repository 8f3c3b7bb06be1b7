/*
 * Checks that starting the app makes Typeface.DEFAULT and Typeface.MONOSPACE the typeface loaded
 * from the asset iranik.ttf, while a typeface created by family name still differs from it.
 */
package com.beldavo.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartPointsDefaultAndMonospaceAtTheAssetFont() {
        Context app = RuntimeEnvironment.getApplication();
        Typeface asset = Typeface.createFromAsset(app.getAssets(), "iranik.ttf");
        assertEquals(asset, Typeface.DEFAULT);
        assertEquals(asset, Typeface.MONOSPACE);
        assertNotEquals(asset, Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
