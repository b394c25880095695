package com.umeng.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Umeng analytics' config (Umeng's artifacts are not served here): reads the
 * UMENG_APPKEY and UMENG_CHANNEL meta-data of the manifest.
 */
public class AnalyticsConfig {

    public static String getAppkey(Context context) throws PackageManager.NameNotFoundException {
        return metaData(context, "UMENG_APPKEY");
    }

    public static String getChannel(Context context) throws PackageManager.NameNotFoundException {
        return metaData(context, "UMENG_CHANNEL");
    }

    private static String metaData(Context context, String name) throws PackageManager.NameNotFoundException {
        return context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(name);
    }
}
