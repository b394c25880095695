/*
 * Receives a gift-code exchange outcome: a failure status and message, or the gift details.
 */
package com.dalnezo.sdk.core;

public interface ExchangeCallback {
    void onExchangeFailed(int status, String message);

    void onExchangeSuccess(int giftType, String giftCode, String giftName);
}
