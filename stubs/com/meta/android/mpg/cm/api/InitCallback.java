package com.meta.android.mpg.cm.api;

/**
 * Stand-in for the channel ad SDK's init callback (not served here).
 */
public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String message);
}
