package com.umeng.commonsdk;

import android.content.Context;

import com.dalnezo.stubs.StandInLog;

/**
 * Stand-in for Umeng's set-up calls (not served here): records each call.
 */
public class UMConfigure {

    public static void preInit(Context context, String appKey, String channel) {
        StandInLog.say("UMConfigure.preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void setLogEnabled(boolean enabled) {
        StandInLog.say("UMConfigure.setLogEnabled " + enabled);
    }

    /**
     * Only logs the call; Umeng's real init starts its analytics collection.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        StandInLog.say("UMConfigure.init");
    }
}
