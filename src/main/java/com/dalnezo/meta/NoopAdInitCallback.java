package com.dalnezo.meta;

import com.dalnezo.sdk.callbacks.StatusCallback;

/**
 * Discards the ad SDK init outcome.
 */
class NoopAdInitCallback implements StatusCallback {
    final MetaSdkImpl outer;
    NoopAdInitCallback(MetaSdkImpl sdk) {
        this.outer = sdk;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onFailure(String s) {}

}
