/*
 * Groups build-time constants in three nested interfaces: the union channel's app key and the CP
 * name taken from YmCp.CQ, game settings (log switch, main activity class name, screen
 * orientation), and the rewarded-video ad position id.
 */
package com.dalnezo;

import com.dalnezo.sdk.internal.YmCp;

public class Config {
    /**
     * 联运侧信息
     */
    public interface UnionParam {
        /**
         * 渠道AppID
         */
        String APP_KEY              = "YOUR_APP_KEY";
        /**
         * 当前联运侧CP
         */
        String GAME_CP              = YmCp.CQ.name();
    }
    public interface GameParam {

        boolean ENABLE_LOG = false;
        /**
         * 游戏主Activity
         */
        String MAIN_ACTIVITY = "com.dalnezo.unitybridge.UnityPlayerActivity";
        /**
         * 游戏屏幕方向
         */
        int SCREEN_ORIENTATION = 1;
    }
    public interface AdsParam {
        /**
         * 激励视频广告位ID
         */
        int VIDEO_POS_ID = 999000000;
    }

}
