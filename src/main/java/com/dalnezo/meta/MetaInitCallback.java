/*
 * Adapts the platform SDK's initialization result to an SdkInitCallback and logs both outcomes. In
 * initActivity the callback is an SdkInitListener, so success here leads to login. Failure
 * forwards only the message and drops the code.
 */
package com.dalnezo.meta;

import com.meta.android.mpg.initialize.InitCallback;
import com.dalnezo.base.util.Logger;
import com.dalnezo.sdk.init.SdkInitCallback;

class MetaInitCallback implements InitCallback {

    final MetaSdkImpl sdk;
    final SdkInitCallback callback;

    MetaInitCallback(MetaSdkImpl metaSdk, SdkInitCallback callback) {
        this.sdk = metaSdk;
        this.callback = callback;
    }

    @Override
    public void onInitializeFail(int code, String message) {
        Logger.error("DalneZo", String.format("onInitializeFail: code: %1d,  msg: %2s", code, message));
        callback.onFailure(message);
    }

    @Override
    public void onInitializeSuccess() {
        Logger.info("DalneZo", "onInitializeSuccess");
        callback.onSuccess();
    }
}
