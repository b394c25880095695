package com.meta.android.mpg.common;

import android.app.Activity;
import android.app.Application;

import com.dalnezo.stubs.StandInLog;
import com.meta.android.mpg.account.callback.AccountChangedListener;
import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.initialize.InitCallback;
import com.meta.android.mpg.payment.callback.PayResultCallback;
import com.meta.android.mpg.payment.model.PayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK (sign-in and billing; not served here). Init succeeds, login signs in
 * a user, and pay answers unpaid unless a test has set the next result.
 */
public class MetaApi {
    /** Unpaid: the channel's failure result. */
    private static final int UNPAID = 1;
    public static final List<AccountChangedListener> ACCOUNT_LISTENERS = new ArrayList<>();
    private static int nextPayResult = UNPAID;

    public static void initMetaSdk(Application application, String appKey, InitCallback callback) {
        StandInLog.say("MetaApi.initMetaSdk appKey=" + appKey);
        callback.onInitializeSuccess();
    }

    public static void login(Activity activity, LoginResultCallback callback) {
        StandInLog.say("MetaApi.login");
        callback.loginSuccess(new UserInfo("player"));
    }

    public static void registerAccountChangedListener(AccountChangedListener listener) {
        ACCOUNT_LISTENERS.add(listener);
    }

    public static void unregisterAccountChangedListener(AccountChangedListener listener) {
        ACCOUNT_LISTENERS.remove(listener);
    }

    /** For tests only: the result the next pay answers (0 paid, 10 cancelled, other failed). */
    public static void setNextPayResult(int code) {
        nextPayResult = code;
    }

    public static void pay(Activity activity, PayInfo payInfo, PayResultCallback callback) {
        int code = nextPayResult;
        nextPayResult = UNPAID;
        StandInLog.say("MetaApi.pay " + payInfo + " -> " + code);
        callback.onPayResult(code, code == 0 ? "paid" : "unpaid");
    }
}
