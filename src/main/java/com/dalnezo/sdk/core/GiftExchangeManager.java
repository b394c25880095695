/*
 * Single shared entry point for redeeming a gift code. exchangeGiftCode rejects an empty code or
 * an already recorded success locally. Otherwise it posts a JSON body holding the code and the
 * user id through one lazily created Volley queue. The request is an ExchangeRequest, which adds
 * signed headers. Its outcome reaches the caller's callback through ExchangeResponseListener or
 * ExchangeErrorListener, and the response listener calls back into parseResult to read the reply
 * envelope.
 */
package com.dalnezo.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalnezo.base.model.ExchangeResult;
import com.dalnezo.base.util.AppUtil;
import com.dalnezo.base.util.Logger;
import com.dalnezo.base.util.SettingsStore;

public class GiftExchangeManager {
    private static final GiftExchangeManager INSTANCE = new GiftExchangeManager();
    private RequestQueue mRequestQueue;

    private GiftExchangeManager() {
    }

    public static GiftExchangeManager getInstance() {
        return INSTANCE;
    }

    public void exchangeGiftCode(Context activity, String cp, String giftCode, ExchangeCallback callback) {
        // Both local checks fail with status 1003 and a user-facing message, without any network
        // call.
        if (TextUtils.isEmpty(giftCode)) {
            callback.onExchangeFailed(1003, "请填写兑换码！");
            return;
        }
        // ExchangeResponseListener sets this flag after a successful exchange, so later calls stop
        // here while it stays set.
        if (SettingsStore.getInstance().getBoolean("gift_exchange_state")) {
            callback.onExchangeFailed(1003, "已经兑换过了！");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("code", giftCode);
        paramsMap.put("userId", AppUtil.getUserId(activity));
        final JSONObject queryPacket = new JSONObject(paramsMap);
        // The gift.exchange.url system property points the request at another server.
        String URL = System.getProperty("gift.exchange.url", "https://api.gift-service.example/api/giftExchange/exchange");
        // One Volley queue, made on the first call, serves every later call.
        if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(activity);
        mRequestQueue.add(new ExchangeRequest(this,
                Request.Method.POST,
                URL,
                queryPacket,
                new ExchangeResponseListener(this, callback),
                new ExchangeErrorListener(this, callback),
                cp,
                activity));
    }

    /**
     * Returns null only when the text is not valid JSON. Absent fields default to code 0 and an
     * empty message and data, which the response listener treats as failure.
     */
    final ExchangeResult parseResult(String response) {
        ExchangeResult rs = null;
        try {
            JSONObject json = new JSONObject(response);
            rs = new ExchangeResult();
            rs.setCode(json.optInt("code", 0));
            rs.setMessage(json.optString("message", ""));
            rs.setData(json.optString("data", ""));
        } catch (JSONException e) {
            Logger.error("GiftExchangeManager", e.getMessage());
        }
        return rs;
    }
}
