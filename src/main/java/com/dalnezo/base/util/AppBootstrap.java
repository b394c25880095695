/*
 * Logs one start line, which appears only once Logger.enabled is true.
 */
package com.dalnezo.base.util;

/**
 * Last step of initApplication: marks the application as started.
 */
public final class AppBootstrap {

    public static void start() {
        Logger.info("AppBootstrap", "application started");
    }
}
