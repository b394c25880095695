package com.umeng.analytics;

import android.content.Context;

import com.dalnezo.stubs.StandInLog;

/**
 * Stand-in for Umeng's page and session tracking (not served here): records each call.
 */
public class MobclickAgent {

    public enum PageMode {
        LEGACY_AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        StandInLog.say("MobclickAgent.setPageCollectionMode " + mode);
    }

    public static void onResume(Context context) {
        StandInLog.say("MobclickAgent.onResume");
    }

    public static void onPause(Context context) {
        StandInLog.say("MobclickAgent.onPause");
    }
}
