/*
 * VideoAdCallback posts this after an ad closes. It passes the shared reward flag to the listener,
 * reading it when it runs.
 */
package com.dalnezo.meta;

class RewardRunnable implements Runnable {
    final VideoAdCallback callback;

    RewardRunnable(VideoAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onStateChanged(MetaSdkImpl.rewardGranted);
    }
}
