/*
 * Accept button handler. It stores the agreement so later checkProtocol calls skip the dialog,
 * notifies the caller, and then dismisses the shared dialog; the callback runs before the
 * dismissal.
 */
package com.dalnezo.meta;

import android.view.View;

import com.dalnezo.sdk.protocol.ProtocolCallback;

// 同意服务协议的回调
class ProtocolAcceptListener implements View.OnClickListener {

    final MetaSdkImpl sdk;
    final ProtocolCallback callback;
    ProtocolAcceptListener(MetaSdkImpl sdk, ProtocolCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        sdk.saveProtocolAgreed(true);
        callback.onAgree();
        if (MetaSdkImpl.protocolDialog != null) {
            MetaSdkImpl.protocolDialog.dismiss();
        }
    }
}
