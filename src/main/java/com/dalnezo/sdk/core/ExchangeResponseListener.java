/*
 * Turns the gift exchange server's reply into a single callback. The outer envelope is parsed by
 * the manager's parseResult. When its code is 200 and its data is non-empty, the data is
 * URL-decoded and read as an inner JSON object. An inner result of 1002 counts as success: it sets
 * gift_exchange_state in SettingsStore, which GiftExchangeManager checks to refuse further
 * exchanges, and then calls onExchangeSuccess. Any other result is passed to onExchangeFailed with
 * the server's message.
 */
package com.dalnezo.sdk.core;

import android.text.TextUtils;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalnezo.base.model.ExchangeResult;
import com.dalnezo.base.util.Logger;
import com.dalnezo.base.util.SettingsStore;

class ExchangeResponseListener implements Response.Listener<JSONObject> {
    final GiftExchangeManager manager;
    final ExchangeCallback callback;

    ExchangeResponseListener(GiftExchangeManager giftExchangeManager, ExchangeCallback callback) {
        this.manager = giftExchangeManager;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject reply) {
        Logger.info("GiftExchangeManager", reply.toString());
        ExchangeResult response = this.manager.parseResult(reply.toString());
        if (response != null && response.getCode() == 200 && !TextUtils.isEmpty(response.getData())) {
            String body = "";
            try {
                // If decoding fails, body stays empty and the reply ends in the 1003 failure
                // below.
                body = URLDecoder.decode(response.getData(), "utf-8");
                Logger.info("GiftExchangeManager", body);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject json = new JSONObject(body);
                    // Missing keys fall back to defaults, so a reply without result gives status 0
                    // and therefore a failure.
                    int status = json.optInt("result", 0);
                    int type = json.optInt("exchangeCodeType", 0);
                    String code = json.optString("giftCode", "");
                    String name = json.optString("giftName", "");
                    String message = json.optString("message", "");
                    if (status == 1002) {
                        SettingsStore.getInstance().putBoolean("gift_exchange_state", true);
                        this.callback.onExchangeSuccess(type, code, name);
                        return;
                    }
                    // For example, an inner body {"result":1001,"message":"used"} calls
                    // onExchangeFailed(1001, "used").
                    this.callback.onExchangeFailed(status, message);
                    return;
                } catch (JSONException e) {
                    // Invalid JSON in the decoded body falls through to the failure below.
                    Logger.info("GiftExchangeManager", e.getMessage());
                }
            }
        }
        // Reached on a null parse, a non-200 code, empty data, or an empty or non-JSON decoded
        // body. It is reported like a network error: status 1003 with no message.
        this.callback.onExchangeFailed(1003, "");
    }
}
