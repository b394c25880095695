/*
 * Discards both ad SDK initialization outcomes; initActivity passes it, so the ad init result
 * never reaches the game.
 */
package com.dalnezo.meta;

import com.dalnezo.sdk.callbacks.StatusCallback;

class NoopAdInitCallback implements StatusCallback {
    final MetaSdkImpl sdk;
    NoopAdInitCallback(MetaSdkImpl sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onFailure(String reason) {}

}
