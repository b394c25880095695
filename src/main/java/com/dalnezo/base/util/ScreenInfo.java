/*
 * Reads the display width and height in pixels from the Context's resources on every call; nothing
 * is cached.
 */
package com.dalnezo.base.util;

import android.content.Context;

/**
 * Display size in pixels.
 */
public final class ScreenInfo {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
