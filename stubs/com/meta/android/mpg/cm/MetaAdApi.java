package com.meta.android.mpg.cm;

import android.app.Application;

import com.dalnezo.stubs.StandInLog;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

/**
 * Stand-in for the channel ad SDK (not served here). Init succeeds; a video ad is shown, rewarded
 * and closed on the caller's thread, unless a test asked that the next one close without a reward.
 */
public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private boolean rewardNext = true;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        StandInLog.say("MetaAdApi.init appKey=" + appKey);
        callback.onInitSuccess();
    }

    /** For tests only. */
    public void closeNextVideoWithoutReward() {
        rewardNext = false;
    }

    public void showVideoAd(int posId, IAdCallback.IVideoIAdCallback callback) {
        boolean reward = rewardNext;
        rewardNext = true;
        StandInLog.say("MetaAdApi.showVideoAd posId=" + posId + " reward=" + reward);
        callback.onAdShow();
        if (reward) {
            callback.onAdReward();
        }
        callback.onAdClose();
    }
}
