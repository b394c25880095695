/*
 * Starts login once platform initialization succeeds. On failure nothing happens: no login is
 * attempted and the game is not told.
 */
package com.dalnezo.meta;

import com.dalnezo.sdk.init.SdkInitCallback;

// 初始化成功后登录
class SdkInitListener implements SdkInitCallback {
    final MetaSdkImpl sdk;

    SdkInitListener(MetaSdkImpl sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess() {
        sdk.login();
    }

    @Override
    public void onFailure(String message) {

    }
}
