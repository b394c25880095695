/*
 * Static helpers read app and device facts from a Context, the package manager and Build, and show
 * short toasts. getUserId is the only one with state. It needs SettingsStore to have been
 * initialised, and it writes a new random id there the first time it runs.
 */
package com.dalnezo.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.dalnezo.sdk.android.R;
import com.dalnezo.sdk.internal.YmCp;

import java.util.UUID;

/**
 * App, device and install facts, plus toasts.
 */
public final class AppUtil {

    /**
     * The stored GAME_CP names a YmCp constant; that constant's name is the cp id sent to and signed
     * for the exchange service.
     */
    public static String convert(String gameCp) {
        // valueOf throws IllegalArgumentException for a name that matches no constant, and
        // NullPointerException for null. For "CQ" the result is "CQ" again, so the call only
        // checks the name.
        return YmCp.valueOf(gameCp).name();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return context.getString(R.string.privacy_policy_url);
    }

    public static String getUserAgreementUrl(Context context) {
        return context.getString(R.string.user_agreement_url);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The UMENG_CHANNEL meta-data of the manifest.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both give "", so callers never get null
            // from this path.
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPlatformType() {
        return "android";
    }

    /**
     * One id for this install, made on first use and kept in the settings store.
     */
    public static String getUserId(Context context) {
        String userId = SettingsStore.getInstance().getString("user_id");
        // null means no id is stored yet. The new UUID is saved, so later calls and later launches
        // return the same id.
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            SettingsStore.getInstance().putString("user_id", userId);
        }
        return userId;
    }
}
