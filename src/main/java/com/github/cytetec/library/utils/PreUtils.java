package com.github.cytetec.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences flags of the app.
 */
public class PreUtils {

    private static final String PREFS = "pre_utils";

    /**
     * True only on the first call for the key; the call records that it has been seen.
     */
    public static boolean isFirstTime(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean first = sp.getBoolean(key, true);
        if (first) {
            // apply writes to disk later, but the in-memory value changes at once, so a second
            // call returns false straight away.
            sp.edit().putBoolean(key, false).apply();
        }
        return first;
    }
}
