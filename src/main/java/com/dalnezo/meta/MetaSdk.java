/*
 * Game-facing contract for the platform SDK, implemented by MetaSdkImpl and obtained through
 * MetaSdkProvider. Call initApplication and then initActivity before the rest, because pay, gift
 * exchange, resume, pause and exit use the activity that initActivity stores.
 */
package com.dalnezo.meta;

import android.app.Activity;
import android.app.Application;

import com.dalnezo.sdk.callbacks.ToggleListener;
import com.dalnezo.sdk.core.ExchangeCallback;
import com.dalnezo.sdk.pay.PayCallback;
import com.dalnezo.sdk.protocol.ProtocolCallback;

public interface MetaSdk {
    void initApplication(Application application);

    void initActivity(Activity activity);

    void onResume();

    void onPause();

    void onDestroy();

    void onExit();


    void checkProtocol(Activity activity, ProtocolCallback callback);
    void pay(String jsonStr, PayCallback callback);

    void showRewardVideoAd(ToggleListener toggleListener);

    void exchangeGift(String giftCode, ExchangeCallback callback);

    void confirmOrder(String orderId);
}
