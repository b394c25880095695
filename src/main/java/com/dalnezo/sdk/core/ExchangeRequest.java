/*
 * Volley JSON request for a gift exchange that attaches identifying headers to every send.
 * getHeaders builds a fresh map each time. It adds the cp id and package name, then app and device
 * details, and last a signature computed by RequestSigner from the headers gathered so far and the
 * cp value.
 */
package com.dalnezo.sdk.core;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.dalnezo.base.util.AppUtil;
import com.dalnezo.base.util.RequestSigner;
import com.dalnezo.base.util.ScreenInfo;

class ExchangeRequest extends JsonObjectRequest {
    final GiftExchangeManager manager;
    final String cp;
    final Context activity;

    ExchangeRequest(GiftExchangeManager giftExchangeManager, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String cp, Context context) {
        super(method, url, jsonRequest, listener, errorListener);
        this.manager = giftExchangeManager;
        this.cp = cp;
        this.activity = context;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
      Map<String, String> header= new HashMap<>();

        // This block is separate, so a failure reading the package name still lets the remaining
        // headers be added.
        try {
            header.put("game-cp-id", cp);
            header.put("game-pkg-name", AppUtil.getPackageName(activity));
        } catch (Exception unused) {
        }
        // An exception anywhere in this block stops the remaining puts, including sg, and the
        // partial map is still returned.
        try {
            header.put("app_name", URLEncoder.encode(AppUtil.getAppName(activity), "utf-8"));
            header.put("app_channel", AppUtil.getChannel(activity));
            header.put("app_version", String.valueOf(AppUtil.getVersionCode(activity)));
            header.put("sdk_version", "310_107_20221221");
            header.put("os_version", AppUtil.getOsVersion());
            // Milliseconds are divided down to whole seconds; for example, 5,250 ms becomes "5".
            header.put("os_ts", String.valueOf(System.currentTimeMillis() / 1000));
            header.put("p_type", AppUtil.getPlatformType());
            header.put("pw", String.valueOf(ScreenInfo.getWidth(activity)));
            header.put("ph", String.valueOf(ScreenInfo.getHeight(activity)));
            // sign runs before sg is put, so the signature covers every header added above but not
            // itself.
            header.put("sg", RequestSigner.sign(header, cp));
        } catch (Exception unused) {
        }
        return header;
    }
}
