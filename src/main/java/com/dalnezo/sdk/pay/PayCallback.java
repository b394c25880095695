/*
 * Success carries only the order id; failure adds the result code and message.
 */
package com.dalnezo.sdk.pay;

/**
 * Outcome of a payment; both sides carry the cpOrderId.
 */
public interface PayCallback {
    void onSuccess(String payResult);

    void onFailure(int resultCode, String resultMsg, String transactionData);
}
