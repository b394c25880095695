/*
 * Runs the SDK layer's process-wide setup in Application.onCreate, after the framework's own setup
 * in super.onCreate.
 */
package com.dalnezo;

import android.app.Application;

import com.dalnezo.meta.MetaSdkProvider;

/**
 * The manifest's Application: sets up the SDK layer before any activity starts.
 */
public class SdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MetaSdkProvider.getSdk().initApplication(this);
    }
}
