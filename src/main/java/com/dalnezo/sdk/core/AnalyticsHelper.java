/*
 * Static wrapper over the Umeng analytics SDK. preInit reads the app key and channel through
 * AnalyticsConfig and passes them to UMConfigure.preInit. init starts the SDK with its logging
 * turned off and legacy automatic page collection, and onResume and onPause forward an activity's
 * lifecycle to MobclickAgent.
 */
package com.dalnezo.sdk.core;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public final class AnalyticsHelper {

    public static void preInit(Context context) {
        try {
            String appkey = AnalyticsConfig.getAppkey(context);
            String channel = AnalyticsConfig.getChannel(context);
            UMConfigure.preInit(context, appkey, channel);
        } catch (Exception e) {
            // Failures reading the key or channel are only printed; the caller is not told.
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(context, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

}
