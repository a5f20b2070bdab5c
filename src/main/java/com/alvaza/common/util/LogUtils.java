/*
 * Thin wrappers over Log.d and Log.e. The one-argument forms log under the fixed tag.
 */
package com.alvaza.common.util;

import android.util.Log;

/**
 * Logcat output under one tag, or the caller's tag.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        // String.valueOf prints a null message as the text null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
