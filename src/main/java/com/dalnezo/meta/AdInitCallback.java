/*
 * Adapts the ad SDK's initialization result to a StatusCallback. On failure it logs the code and
 * message but forwards only the message to onFailure. On success it logs and calls onComplete.
 */
package com.dalnezo.meta;

import com.meta.android.mpg.cm.api.InitCallback;
import com.dalnezo.base.util.Logger;
import com.dalnezo.sdk.callbacks.StatusCallback;

class AdInitCallback implements InitCallback {
    final MetaSdkImpl sdk;
    final StatusCallback callback;

    AdInitCallback(MetaSdkImpl sdk, StatusCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onInitFailed(int code, String message) {
        Logger.error("DalneZo", String.format("onInitFailed: code: %1d,  msg: %2s", code, message));
        callback.onFailure(message);
    }

    @Override
    public void onInitSuccess() {
        Logger.info("DalneZo", "onInitSuccess");
        callback.onComplete();
    }
}
