/*
 * Returns the nested Config classes as binary names with '$', the form a by-name reflection lookup
 * needs for a nested class. When they are read in order, a later class's non-empty value replaces
 * an earlier one.
 */
package com.dalnezo.sdk.internal;

/**
 * Names the classes ConfigLoader reads, in the order it reads them.
 */
public final class ConfigSource {
    private static final ConfigSource INSTANCE = new ConfigSource();

    public static ConfigSource getInstance() {
        return INSTANCE;
    }

    public String getPrimaryPath() {
        return "com.dalnezo.Config$UnionParam";
    }

    public String getSecondaryPath() {
        return "com.dalnezo.Config$GameParam";
    }

    public String getTertiaryPath() {
        return "com.dalnezo.Config$AdsParam";
    }
}
