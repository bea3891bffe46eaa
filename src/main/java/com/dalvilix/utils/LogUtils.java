package com.dalvilix.utils;

import android.util.Log;

/**
 * Logging used across the SDK; every message goes to the error level so it shows in any filter.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Passing the throwable logs its stack trace as well.
     */
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
