/*
 * Handles a Volley network or HTTP error for a gift exchange by logging its message and reporting
 * failure to the caller's callback.
 */
package com.dalnezo.sdk.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dalnezo.base.util.Logger;

class ExchangeErrorListener implements Response.ErrorListener {
    final GiftExchangeManager manager;
    final ExchangeCallback callback;

    ExchangeErrorListener(GiftExchangeManager giftExchangeManager, ExchangeCallback callback) {
        this.manager = giftExchangeManager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.error("GiftExchangeManager", "onErrorResponse: " + volleyError.getMessage());
        // Status 1003 with an empty message is the same result ExchangeResponseListener gives for
        // an unusable reply.
        this.callback.onExchangeFailed(1003, "");
    }
}
