/*
 * Fills the shared SettingsStore from the static fields of up to three configuration classes,
 * whose names come from ConfigSource, and reads values back through typed getters. loadAll walks
 * the primary, secondary and tertiary classes in that order. loadConfigFrom copies only the
 * recognized field names, storing each as a string, boolean or int according to its key.
 */
package com.dalnezo.sdk.core;

import java.lang.reflect.Field;

import com.dalnezo.base.util.SettingsStore;
import com.dalnezo.sdk.internal.ConfigSource;

public final class ConfigLoader {

    private static void loadPrimary() {
        loadConfigFrom(ConfigSource.getInstance().getPrimaryPath());
    }

    private static void loadSecondary() {
        loadConfigFrom(ConfigSource.getInstance().getSecondaryPath());
    }

    private static void loadTertiary() {
        loadConfigFrom(ConfigSource.getInstance().getTertiaryPath());
    }


    // Reads the static fields of the named class and stores the known keys in the settings store.
    private static void loadConfigFrom(String className) {
        try {
            Field[] fields = Class.forName(className).getDeclaredFields();
            if (fields != null && fields.length > 0) {
                for (Field field : fields) {
                    String fieldName = field.getName();
                    // For a static field the object passed to get is ignored, so this reads the
                    // class's own value.
                    Object fieldValue = field.get(fieldName);
                    if (fieldName.equals("APP_ID") || fieldName.equals("APP_KEY") || fieldName.equals("GAME_CP") || fieldName.equals("SPLASH_POS_ID") || fieldName.equals("MAIN_ACTIVITY")) {
                        // Null or empty values are skipped, so nothing is written for that key
                        // from this class.
                        if (fieldValue != null && !fieldValue.toString().equals(""))
                            SettingsStore.getInstance().putString(fieldName, fieldValue.toString());
                    } else if (fieldName.equals("ENABLE_AD_MANAGER") || fieldName.equals("ENABLE_LOG")
                                    || fieldName.equals("ENABLE_PAY")) {
                        // Boolean.parseBoolean stores true only for the text "true" in any letter
                        // case; "yes" or "1" store false.
                        if (fieldValue != null && !fieldValue.toString().equals(""))
                            SettingsStore.getInstance().putBoolean(fieldName, Boolean.parseBoolean(fieldValue.toString()));
                    } else if (fieldName.equals("SCREEN_ORIENTATION") || fieldName.equals("VIDEO_POS_ID")) {
                        // The text must be a decimal integer: "1" stores 1, while "abc" makes
                        // parseInt throw NumberFormatException, which the catches below do not
                        // handle.
                        if (fieldValue != null && !fieldValue.toString().equals(""))
                            SettingsStore.getInstance().putInt(fieldName, Integer.parseInt(fieldValue.toString()));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // A missing class or an inaccessible field ends this class's loop early, and fields
            // already stored stay stored.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static String getAppKey() {
        return SettingsStore.getInstance().getString("APP_KEY");
    }

    public static String getGameCp() {
        return SettingsStore.getInstance().getString("GAME_CP");
    }

    public static String getMainActivity() {
        return SettingsStore.getInstance().getString("MAIN_ACTIVITY");
    }

    public static int getVideoPosId() {
        return SettingsStore.getInstance().getInt("VIDEO_POS_ID");
    }

    public static boolean isPayEnabled() {
        return SettingsStore.getInstance().getBoolean("ENABLE_PAY");
    }

    public static boolean isLogEnabled() {
        return SettingsStore.getInstance().getBoolean("ENABLE_LOG");
    }

    /**
     * Sources are written in this order, so a key present in several classes is written last with
     * the tertiary value.
     */
    public static void loadAll() {
        loadPrimary();
        loadSecondary();
        loadTertiary();
    }
}
