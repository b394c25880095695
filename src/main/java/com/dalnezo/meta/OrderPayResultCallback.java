/*
 * Receives the channel's pay result for one order and shows a toast on the current activity. It
 * then updates or removes the order record, and reports to the game's PayCallback with the order
 * id. The record is changed before the game is told, so the game always sees the record already
 * updated.
 */
package com.dalnezo.meta;

import com.meta.android.mpg.payment.callback.PayResultCallback;
import com.dalnezo.base.util.AppUtil;
import com.dalnezo.base.util.Logger;
import com.dalnezo.sdk.core.OrderRecordStore;
import com.dalnezo.sdk.pay.PayCallback;

/**
 * Maps result codes onto the order record. Code 0 sets status 1, code 10 deletes the record, and
 * any other code sets status 0 and keeps the record.
 */
class OrderPayResultCallback implements PayResultCallback {
    final MetaSdkImpl sdk;
    final String orderId;
    final PayCallback callback;

    OrderPayResultCallback(MetaSdkImpl sdk, String orderId, PayCallback callback) {
        this.sdk = sdk;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onPayResult(int code, String msg) {
        if (code == 0) {
            Logger.info("Pay", "购买成功");
            AppUtil.showToast(MetaSdkImpl.currentActivity, "购买成功");
            try {
                // Store errors are logged and swallowed, so the game callback always runs.
                OrderRecordStore.getInstance().updateStatus(orderId, 1);
            } catch (Exception e) {
                Logger.error("", e.getMessage());
            }
            // onSuccess gets the cpOrderId, not a channel receipt.
            callback.onSuccess(orderId);
        } else if (code == 10) {
            Logger.error("Pay", "取消购买");
            AppUtil.showToast(MetaSdkImpl.currentActivity, "取消购买");

            // 删除订单
            try {
                // A failing delete is only logged and the cancellation is still reported, so the
                // game is not left waiting.
                OrderRecordStore.getInstance().deleteOrder(orderId);
            } catch (Exception e) {
                Logger.error("Pay", e.getMessage());
            }
            // The fixed cancel text replaces the channel's msg, and the order id goes in the
            // transactionData slot.
            callback.onFailure(code, "取消购买", orderId);
        } else {
            Logger.error("Pay", "购买失败, code=" + code + ", msg=" + msg);
            // 支付失败，更新订单状态
            try {
                // The record stays with status 0, so a retry with the same cpOrderId reuses it.
                OrderRecordStore.getInstance().updateStatus(orderId, 0);
            } catch (Exception e) {
                Logger.error("", e.getMessage());
            }
            // The channel's own code and msg are passed on unchanged.
            callback.onFailure(code, msg, orderId);
        }
    }
}
