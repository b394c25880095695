package com.meta.android.mpg.cm.api;

/**
 * Stand-in for the channel ad SDK's ad callbacks (not served here).
 */
public interface IAdCallback {

    interface IVideoIAdCallback extends IAdCallback {
        void onAdShow();

        void onAdShowFailed(int code, String message);

        void onAdClick();

        void onAdClickSkip();

        void onAdReward();

        void onAdClose();

        void onAdClose(Boolean rewarded);
    }
}
