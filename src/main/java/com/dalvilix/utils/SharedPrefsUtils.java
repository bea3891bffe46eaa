package com.dalvilix.utils;

import android.content.Context;

/**
 * Integer values kept in a named shared preferences file (the SDK's per-day show counts).
 */
public class SharedPrefsUtils {

    /**
     * Returns defaultValue when the key is absent. The default is unboxed, so a null default
     * throws.
     */
    public static Integer get(Context context, String file, String key, Integer defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void put(Context context, String file, String key, Integer value) {
        // apply updates memory at once and writes to disk later, so an immediate get already sees
        // the value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
