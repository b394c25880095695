/*
 * One process-wide instance wraps the private "dalnezo_sdk" preferences file. init must run before
 * any get or put, because preferences is null until then.
 */
package com.dalnezo.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton key-value store over SharedPreferences for the config, flags and the install's user id.
 */
public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    private SharedPreferences preferences;

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("dalnezo_sdk", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // Missing keys give false, null and 0. Only getString can tell a missing key from a stored
        // value, which getUserId relies on.
        return preferences.getString(key, null);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }
}
