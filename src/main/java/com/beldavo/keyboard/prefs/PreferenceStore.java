package com.beldavo.keyboard.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.collections.f;

/**
 * Wraps the "keyboard_preferences" file, opened in private mode so only this app reads it.
 */
public final class PreferenceStore {
    private SharedPreferences prefs;
    private final String prefsName = "keyboard_preferences";

    public PreferenceStore(Context context) {
        f.d(context, "context");
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        f.c(prefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.prefs = prefs;
    }

    public final boolean readBoolean(String key) {
        f.d(key, "key");
        // A missing key reads as false; callers cannot choose another default here.
        return prefs.getBoolean(key, false);
    }

    public final int readInt(String key, int defValue) {
        f.d(key, "key");
        // A missing key returns defValue.
        return prefs.getInt(key, defValue);
    }
}
