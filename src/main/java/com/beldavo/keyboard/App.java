/*
 * Loads the iranik.ttf asset when the application starts and stores it, by reflection, in the
 * Typeface DEFAULT and MONOSPACE fields.
 */
package com.beldavo.keyboard;

import android.app.Application;

import com.beldavo.keyboard.style.FontOverrider;

public final class App extends Application
{
	@Override public void onCreate()
	{
		super.onCreate();

		final FontOverrider overrider = FontOverrider.INSTANCE;
		overrider.setDefaultFont(this, "DEFAULT", "iranik.ttf");
		overrider.setDefaultFont(this, "MONOSPACE", "iranik.ttf");
	}
}
