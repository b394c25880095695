package com.dalnezo.meta;

import android.os.Handler;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.dalnezo.base.util.Logger;
import com.dalnezo.sdk.callbacks.ToggleListener;

/**
 * The reward is passed on only through the shared flag: onAdReward sets it and onAdClose delivers
 * it to the listener.
 */
class VideoAdCallback implements IAdCallback.IVideoIAdCallback {
    final MetaSdkImpl sdk;
    final ToggleListener listener;

    VideoAdCallback(MetaSdkImpl metaSdk, ToggleListener listener) {
        this.sdk = metaSdk;
        this.listener = listener;
    }

    @Override
    public void onAdReward() {
        Logger.info("DalneZo", "showVideoAd onAdReward");
        MetaSdkImpl.rewardGranted = true;
    }

    @Override
    public void onAdShow() {
        Logger.info("DalneZo", "showVideoAd onAdShow");
    }

    @Override
    public void onAdClose() {
        Logger.info("DalneZo", "showVideoAd onAdClose");
        if (listener != null) {
            // new Handler() binds to the calling thread's Looper, so onAdClose must arrive on a
            // looper thread.
            // The flag is read when the runnable runs, 200 ms after close, so a reward reported
            // within that window still counts.
            new Handler().postDelayed(new RewardRunnable(this), 200);
        }
    }

    @Override
    public void onAdClick() {
        Logger.info("DalneZo", "showVideoAd onAdClick");
    }

    @Override
    public void onAdClickSkip() {
        Logger.info("DalneZo", "showVideoAd onAdClickSkip");
    }

    @Override
    public void onAdShowFailed(int code, String message) {
        // A show failure is only logged; the listener is never called.
        Logger.error("DalneZo", "showVideoAd onAdShowFailed： " + message);
    }

    /**
     * This overload only logs and never notifies the listener.
     */
    @Override
    public void onAdClose(Boolean aBoolean) {
        Logger.info("DalneZo", "showVideoAd onAdClose");
    }
}
