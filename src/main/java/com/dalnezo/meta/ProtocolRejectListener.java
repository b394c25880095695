/*
 * Reject button handler. It stores false, so the next checkProtocol shows the dialog again, then
 * reports onDisagree and dismisses the shared dialog held in MetaSdkImpl.protocolDialog.
 */
package com.dalnezo.meta;

import android.view.View;

import com.dalnezo.sdk.protocol.ProtocolCallback;

// 拒绝服务协议的回调
class ProtocolRejectListener implements View.OnClickListener {

    final MetaSdkImpl sdk;
    final ProtocolCallback callback;
    ProtocolRejectListener(MetaSdkImpl sdk, ProtocolCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        sdk.saveProtocolAgreed(false);
        callback.onDisagree();
        if (MetaSdkImpl.protocolDialog != null) {
            MetaSdkImpl.protocolDialog.dismiss();
        }
    }
}
