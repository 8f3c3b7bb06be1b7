/*
 * Reads boolean and int values from the app's private SharedPreferences file. The file is named by
 * prefsName and opened once in the constructor. A null context or key fails the Kotlin null checks
 * with an exception.
 */
package com.beldavo.keyboard.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {
    private SharedPreferences prefs;
    private final String prefsName = "keyboard_preferences";

    public PreferenceStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.prefs = prefs;
    }

    public final boolean readBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key reads as false; unlike readInt, the caller cannot choose the default.
        return prefs.getBoolean(key, false);
    }

    public final int readInt(String key, int defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return prefs.getInt(key, defValue);
    }
}
