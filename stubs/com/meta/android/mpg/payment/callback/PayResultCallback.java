package com.meta.android.mpg.payment.callback;

/**
 * Stand-in for the channel SDK's payment callback (not served here).
 */
public interface PayResultCallback {
    void onPayResult(int code, String message);
}
