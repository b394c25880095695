/*
 * Singleton that wires the game to the platform's account, payment and ad SDKs. initApplication
 * loads configuration, settings and the order store. initActivity then records the activity,
 * registers the account listener and starts platform and ad initialization; platform success leads
 * to login. Static fields share state with the helper classes: the accept and reject listeners
 * dismiss protocolDialog, and rewardGranted is reset before each video and set by VideoAdCallback.
 * pay records a new order locally before calling the platform, and confirmOrder deletes that
 * record.
 */
package com.dalnezo.meta;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meta.android.mpg.account.callback.AccountChangedListener;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.payment.model.PayInfo;
import com.dalnezo.base.util.AppBootstrap;
import com.dalnezo.base.util.AppUtil;
import com.dalnezo.base.util.JsonUtil;
import com.dalnezo.base.util.Logger;
import com.dalnezo.base.util.SettingsStore;
import com.dalnezo.sdk.callbacks.StatusCallback;
import com.dalnezo.sdk.callbacks.ToggleListener;
import com.dalnezo.sdk.android.R;
import com.dalnezo.sdk.core.AnalyticsHelper;
import com.dalnezo.sdk.core.ConfigLoader;
import com.dalnezo.sdk.core.ExchangeCallback;
import com.dalnezo.sdk.core.GiftExchangeManager;
import com.dalnezo.sdk.core.OrderRecordStore;
import com.dalnezo.sdk.init.SdkInitCallback;
import com.dalnezo.sdk.pay.OrderInfo;
import com.dalnezo.sdk.pay.PayCallback;
import com.dalnezo.sdk.protocol.ProtocolCallback;

final class MetaSdkImpl implements MetaSdk {

    /**
     * Holds the dialog last shown by checkProtocol so that the accept and reject listeners can
     * dismiss it. A second checkProtocol call overwrites the reference.
     */
    static AlertDialog protocolDialog = null;
    /**
     * Reward flag for the current video. playVideoAd clears it, VideoAdCallback.onAdReward sets
     * it, and RewardRunnable reports it after the ad closes. Being static, it is shared by any
     * overlapping ad plays.
     */
    static boolean rewardGranted;
    private AccountChangedListener accountListener;
    /**
     * Set in initActivity. Pay, exchangeGift, login, onResume and onPause use it, so initActivity
     * must run first.
     */
    static Activity currentActivity;

    /**
     * The constructor is private, so the only instance is the one in InstanceHolder. The account
     * listener is created once, and that same object is later registered and unregistered.
     */
    private MetaSdkImpl() {
        accountListener = new AccountListener(this);
    }

    /**
     * The holder class is initialized on the first call, and JVM class initialization ensures the
     * instance is created once, even across threads.
     */
    public static MetaSdk getInstance() {
        return InstanceHolder.INSTANCE;
    }



    @Override
    public void exchangeGift(String giftCode, ExchangeCallback callback) {
        // Passes the stored activity and the configured game CP, converted by AppUtil.convert. The
        // outcome goes to the caller's callback.
        GiftExchangeManager.getInstance().exchangeGiftCode(currentActivity, AppUtil.convert(ConfigLoader.getGameCp()), giftCode, callback);
    }

    /**
     * 删除出错的订单记录
     * @param orderId 订单号
     */
    @Override
    public void confirmOrder(String orderId) {
        // A null or empty order id is ignored. Store errors are logged and swallowed, so the
        // caller gets no failure signal.
        if (!TextUtils.isEmpty(orderId)) {
            try {
                OrderRecordStore.getInstance().deleteOrder(orderId);
            } catch (Exception e) {
                Logger.error("", e.getMessage());
            }
        }
    }

    /**
     * 播放激励视频广告
     * @param callback 回调监听
     */
    @Override
    public void showRewardVideoAd(ToggleListener callback) {
        playVideoAd(ConfigLoader.getVideoPosId(), callback);
    }

    /**
     * 开始播放视频广告
     *
     * @param posId 广告位id
     */
    private void playVideoAd(int posId, ToggleListener callback) {
        // Cleared before each show so that a reward from an earlier ad cannot carry over to this
        // one.
        rewardGranted = false;
        MetaAdApi.get().showVideoAd(posId, new VideoAdCallback(this, callback));
    }

    @Override
    public void initApplication(Application application) {
        // Order matters: the settings store must be ready before the pay flag is written below,
        // and ConfigLoader.loadAll must run before its getters are read.
        SettingsStore.getInstance().init(application.getBaseContext());

        ConfigLoader.loadAll();
        OrderRecordStore.init(application.getBaseContext());
        // This only turns logging on; a false config value leaves Logger.enabled as it was.
        if (ConfigLoader.isLogEnabled()) {
            Logger.enabled = true;
        }
        // Likewise, this only writes true; a disabled config leaves any earlier stored value
        // untouched.
        if (ConfigLoader.isPayEnabled()) {
            SettingsStore.getInstance().putBoolean("is_enable_pay", true);
        }
        AnalyticsHelper.preInit(application.getBaseContext());
        AppBootstrap.start();
    }

    public void initAdSdk(Application application, StatusCallback callback) {
        // Uses the same app key as the platform SDK; AdInitCallback routes the result to the given
        // StatusCallback.
        MetaAdApi.get().init(application, ConfigLoader.getAppKey(), new AdInitCallback(this, callback));
    }

    @Override
    public void initActivity(Activity activity) {
        // Stored first because login, pay and the lifecycle hooks read this field, and both init
        // calls below take the application from it.
        currentActivity = activity;
        AnalyticsHelper.init(activity);
        // Registered on every initActivity call; onDestroy unregisters this same listener object.
        MetaApi.registerAccountChangedListener(accountListener);
        // Both SDKs are started one after the other without waiting. Login follows only a
        // successful platform init, through SdkInitListener, while NoopAdInitCallback discards the
        // ad init result.
        initMetaSdk(currentActivity.getApplication(), new SdkInitListener(this));
        initAdSdk(currentActivity.getApplication(), new NoopAdInitCallback(this) );
    }

    public void initMetaSdk(Application application, SdkInitCallback callback) {
        MetaApi.initMetaSdk(application, ConfigLoader.getAppKey(), new MetaInitCallback(this, callback));
    }

    void login() {
        // Runs after platform init succeeds and after an account logout; LoginCallback only logs
        // the result.
        MetaApi.login(currentActivity, new LoginCallback(this));
    }

    @Override
    public void checkProtocol(Activity activity, final ProtocolCallback callback) {
        // A stored agreement skips the dialog, so the user is asked until they accept. A stored
        // rejection is read as false, so the dialog shows again.
        if (isProtocolAgreed()) {
            callback.onAgree();
            return;
        }

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DuiaAlertDialogBackground);
            // 加载自定义的弹框布局
            View view = activity.getLayoutInflater().inflate(R.layout.ym_protocol_dialog_layout, null);
            // 隐私政策
            TextView tvPrivacy = view.findViewById(R.id.text5);
            tvPrivacy.setClickable(true);
            tvPrivacy.setOnClickListener(new PrivacyPolicyClickListener(this, activity));

            // 用户协议
            TextView tvAgreement = view.findViewById(R.id.text7);
            tvAgreement.setClickable(true);
            tvAgreement.setOnClickListener(new UserAgreementClickListener(this, activity));

            TextView tvAgreeNo =  view.findViewById(R.id.dialog_no);
            tvAgreeNo.setClickable(true);
            tvAgreeNo.setOnClickListener(new ProtocolRejectListener(this, callback));

            View tvAgreeYes =  view.findViewById(R.id.dialog_yes);
            tvAgreeYes.setOnClickListener(new ProtocolAcceptListener(this, callback));

            // Back and outside touches cannot dismiss the dialog, so it closes only through the
            // accept or reject buttons, each of which reports to the callback.
            builder.setView(view).setCancelable(false);
            protocolDialog = builder.show();
            protocolDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
            // Without a dialog no consent can be given, so the caller is told it was not.
            callback.onDisagree();
        }
    }

    private boolean isProtocolAgreed() {
        return SettingsStore.getInstance().getBoolean("is_agree_protocol");
    }

    final void saveProtocolAgreed(boolean isAgree) {
        SettingsStore.getInstance().putBoolean("is_agree_protocol", isAgree);
    }

    /**
     * 支付
     */
    @Override
    public void pay(String jsonStr, PayCallback callback) {
        // Both validation failures report code 500 with an empty third argument.
        if (TextUtils.isEmpty(jsonStr)) {
            callback.onFailure(500, "支付参数错误", "");
            return;
        }

        OrderInfo orderInfo = JsonUtil.fromJson(jsonStr, OrderInfo.class);

        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getCpOrderId())) {
            callback.onFailure(500, "Order No. cannot be empty", "");
            return;
        }
        // The price is scaled by 100 before it is stored and sent, so a JSON price of 6 becomes
        // 600.
        orderInfo.setPrice(orderInfo.getPrice() * 100);

        orderInfo.setStatus(0);

        final String cpOrderId = orderInfo.getCpOrderId();
        {
            // An existing record with the same cp order id is left as is, so retrying a payment
            // adds no duplicate. Lookup or insert errors are only logged, and the payment still
            // proceeds.
            OrderInfo order = null;
            try {
                order = OrderRecordStore.getInstance().queryOrder(cpOrderId);
            } catch (Exception e) {
                Logger.error("Pay", e.getMessage());
            }

            // 记录订单
            if (order == null) {
                Logger.info("Pay", "pay-新增订单");

                try {
                    OrderRecordStore.getInstance().newOrder(orderInfo);
                } catch (Exception e) {
                    Logger.error("Pay", e.getMessage());
                }
            }
        }

        PayInfo payInfo = new PayInfo.Builder()
                .setCpOrderId(orderInfo.getCpOrderId())
                .setProductCode(orderInfo.getProductCode())
                .setProductName(orderInfo.getProductName())
                .setPrice(orderInfo.getPrice())
                .setProductCount(orderInfo.getProductCount())
                .setCpExtra(orderInfo.getCpExtra())
                .build();

        // OrderPayResultCallback receives the cp order id together with the caller's callback.
        MetaApi.pay(currentActivity, payInfo, new OrderPayResultCallback(this, cpOrderId, callback));
    }

    @Override
    public void onResume() {
        AnalyticsHelper.onResume(currentActivity);
    }

    @Override
    public void onPause() {
        AnalyticsHelper.onPause(currentActivity);
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener that initActivity registered.
        MetaApi.unregisterAccountChangedListener(accountListener);
    }

    @Override
    public void onExit() {
        // Finishes the activity stored by initActivity; the field is null until then.
        currentActivity.finish();
    }

    private static class InstanceHolder {
        private static final MetaSdk INSTANCE = new MetaSdkImpl();
    }

}
