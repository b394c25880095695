/*
 * Writes info and error lines to Logcat only while the shared enabled flag is set.
 */
package com.dalnezo.base.util;

import android.util.Log;

/**
 * Log output that stays silent until initApplication turns it on from the ENABLE_LOG setting.
 */
public final class Logger {
    public static boolean enabled = false;

    public static void info(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message, such as a null exception message, into the text
            // "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
