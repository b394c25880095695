package com.tracker.sdk.core;

import android.app.Application;

import com.dalnezo.stubs.StandInLog;

/**
 * Stand-in for the tracker SDK (not served here): records what it is told in StandInLog.
 */
public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, String appSecret, String channel) {
        StandInLog.say("Tracker.init channel=" + channel);
    }

    public void onResume() {
        StandInLog.say("Tracker.onResume");
    }

    public void onPause() {
        StandInLog.say("Tracker.onPause");
    }

    public void onExit() {
        StandInLog.say("Tracker.onExit");
    }

    public void reportEvent(String userId, String event) {
        StandInLog.say("Tracker.reportEvent " + event + " userId=" + userId);
    }

    public void reportPurchase(String cpOrderId, String productCode, String channel, int price) {
        StandInLog.say("Tracker.reportPurchase " + cpOrderId + " " + productCode + " " + channel + " " + price);
    }
}
