/*
 * Connects a Unity game to MetaSdkProvider.getSdk() and the Tracker singleton. Lifecycle callbacks
 * call super first, then forward pause and resume to both and destroy only to the SDK. onCreate
 * binds the SDK to the activity, starts Tracker with the channel and schedules a one-off
 * registration event. The game calls pay, giftExchange and showRewardVideoAd, and their SDK
 * callbacks answer through UnitySendMessage. They reply either to the GameObject and method the
 * caller names or to the fixed SDKManager object, using mActivity (assigned in onCreate) as their
 * context.
 */
package com.dalnezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tracker.sdk.core.Tracker;
import com.tracker.sdk.event.EventType;
import com.unity3d.player.UnityPlayer;
import com.dalnezo.meta.MetaSdkProvider;
import com.dalnezo.base.util.AppUtil;
import com.dalnezo.base.util.JsonUtil;
import com.dalnezo.sdk.callbacks.ToggleListener;
import com.dalnezo.sdk.core.ExchangeCallback;
import com.dalnezo.sdk.pay.OrderInfo;
import com.dalnezo.sdk.pay.PayCallback;

import java.util.Timer;
import java.util.TimerTask;

public class SdkActivity extends BaseSdkActivity {

    private static final String TAG = "a";

    private static final String TUTTI_APP_KEY = "YOUR_TUTTI_APP_KEY";
    private static final String TUTTI_APP_SECRET = "YOUR_TUTTI_APP_SECRET";

    /**
     * Assigned in onCreate; the timer task and SDK callbacks run later and read it as their
     * context.
     */
    private Activity mActivity;



    @Override
    protected void onPause() {
        super.onPause();
        MetaSdkProvider.getSdk().onPause();
        Tracker.getInstance().onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MetaSdkProvider.getSdk().onResume();

        Tracker.getInstance().onResume();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tracker gets no destroy call here; quit() is where its onExit runs.
        MetaSdkProvider.getSdk().onDestroy();

    }

    /**
     * 显示激励视频
     *
     * @param id
     */
    public void showRewardVideoAd(int id) {

        showRewardVideoAd(id, "");
    }

    /**
     * 显示banner广告
     *
     * @param adName 广告位置
     */
    public void showBannerAd(String adName) {

    }

    /**
     * 隐藏banner广告
     */
    public void closeBannerAd() {

    }

    /**
     * 显示插屏广告
     */
    public void showInterstitialAd(String adId, String type) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // Comes first in onCreate, so the SDK holds this activity before Tracker starts and before
        // any later call from this class.
        MetaSdkProvider.getSdk().initActivity(this);

        Tracker.getInstance().init(getApplication(), TUTTI_APP_KEY, TUTTI_APP_SECRET, AppUtil.getChannel(this));

        // 10秒后上报注册事件
        Timer check = new Timer();
        // Runs once after 10000 ms (10 s). The event is reported on the UI thread, and then the
        // timer is cancelled, which ends its thread.
        check.schedule(new TimerTask(){
            @Override
            public void run() {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The user id is looked up through AppUtil when the timer fires, and the
                        // event name is the enum constant's name, REGISTERED.
                        Tracker.getInstance().reportEvent(AppUtil.getUserId(mActivity), EventType.REGISTERED.name());
                    }
                });

                check.cancel();

            }
        }, 10000);
    }

    /**
     * 游戏结束
     */
    public void quit() {


        Tracker.getInstance().onExit();

        MetaSdkProvider.getSdk().onExit();
    }

    /**
     * 获取包名
     */
    public String getApkPackageName() {

        Log.e(TAG, "包名");
        return AppUtil.getPackageName(this);
    }

    /**
     * 获取渠道号
     */
    public String getChannel() {


        return AppUtil.getChannel(mActivity);
    }

    public void giftExchange(String cdKey, String gameObjectName, String methodName) {

        // Both outcomes answer the caller's GameObject and method with four comma-separated
        // fields; the first is 1002 on success and the SDK's error code on failure.
        MetaSdkProvider.getSdk().exchangeGift(cdKey, new ExchangeCallback() {
            @Override
            public void onExchangeSuccess(int giftType, String giftCode, String giftName) {
                AppUtil.showToast(mActivity, "兑换成功");

                // Unity receives four comma-separated fields, e.g. "1002,1,code,name".
                // String.format prints a null giftName as "null".
                javaCallUnity(gameObjectName, methodName, String.format("%s,%s,%s,%s", 1002,giftType,giftCode,giftName));

            }

            @Override
            public void onExchangeFailed(int code, String msg) {

                AppUtil.showToast(mActivity, msg);

                // For a failure with code 5, Unity receives "5,0,,": the gift type is sent as 0
                // and the code and name are empty.
                javaCallUnity(gameObjectName, methodName, String.format("%s,%s,%s,%s", code,0,"",""));
            }
        });
    }

    public void paySendOk(String orderId) {

        if (!TextUtils.isEmpty(orderId)) {
            MetaSdkProvider.getSdk().confirmOrder(orderId);
        }
    }

    public void payQueryMissOrder(String pid, String cpOrderId) {

    }

    public void pay(String json, final String gameObjectName, final String methodName) {
        // Any null or empty argument ends the call before the SDK is reached, and Unity gets no
        // reply.
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(gameObjectName) || TextUtils.isEmpty(methodName)) return;

        try {


            // Parsed only so the success callback can report order id, product code and price; the
            // SDK itself receives the raw JSON string. If parsing throws, the catch below prints
            // it and pay is never called.
            OrderInfo current = JsonUtil.fromJson(json, OrderInfo.class);

            MetaSdkProvider.getSdk().pay(json, new PayCallback() {
                @Override
                public void onFailure(int resultCode, String resultMsg, String transactionData) {

                    // Unity gets "0," followed by transactionData; resultCode and resultMsg are
                    // not forwarded.
                    javaCallUnity(gameObjectName, methodName, String.format("%s,%s", 0, transactionData));


                }

                @Override
                public void onSuccess(String payResult) {

                    // Unity hears of success before the purchase is reported, with the channel
                    // looked up again for the report.
                    javaCallUnity(gameObjectName, methodName, String.format("%s,%s", 1, payResult));
                    Tracker.getInstance().reportPurchase(current.getCpOrderId(), current.getProductCode(),
                            AppUtil.getChannel(mActivity), current.getPrice());

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取是否打开兑换券
     *
     * @return true 打开兑换券
     * false 不打开兑换券
     */
    public boolean isOpenGiftExchange() {
        return true;
    }

    /**
     * 调用unity框架
     */
    private void javaCallUnity(String gameObjectName, String methodName, String param) {
        // UnitySendMessage finds the GameObject by name and calls its named method with the single
        // string argument.
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, param);
    }

    /**
     * 显示激励视频
     *
     * @param id
     */
    public void showRewardVideoAd(int id, String parameter) {

        // A true state shows a reward toast, then calls SDKManager.OnShowVideoSuccessed; false
        // calls OnShowVideoFailed. An exception on the success path is swallowed, and no failure
        // message replaces it.
        MetaSdkProvider.getSdk().showRewardVideoAd(new ToggleListener() {
            @Override
            public void onStateChanged(boolean state) {
                if(state) {
                    try {
                        AppUtil.showToast(mActivity, "发放奖励成功！");
                        UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoSuccessed", "");
                    } catch (Exception e) {

                    }
                } else {
                    UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoFailed", "");
                }
            }
        });
    }

    /**
     * 在底部显示banner广告
     */
    public void showBannerAd() {

        showBannerAd("BOTTOM");
    }

    public void showToastAd(String text) {

        AppUtil.showToast(this, text);
    }

    /**
     * 显示插屏广告
     */
    public void showInterstitialAd(int id) {

        showInterstitialAd("" + id, "");
    }

    public void showInterstitialAd(int id, String type) {

        showInterstitialAd("" + id, type);
    }

}
