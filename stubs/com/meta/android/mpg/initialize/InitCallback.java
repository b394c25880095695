package com.meta.android.mpg.initialize;

/**
 * Stand-in for the channel SDK's init callback (the channel SDK is not served here).
 */
public interface InitCallback {
    void onInitializeSuccess();

    void onInitializeFail(int code, String message);
}
