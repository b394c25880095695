package com.dalnezo.meta;

import com.dalnezo.sdk.init.SdkInitCallback;

// 初始化成功后登录
class SdkInitListener implements SdkInitCallback {
    final MetaSdkImpl outer;

    SdkInitListener(MetaSdkImpl sdk) {
        this.outer = sdk;
    }

    @Override
    public void onSuccess() {
        outer.login();
    }

    /**
     * An init failure is ignored and no login is attempted.
     */
    @Override
    public void onFailure(String s) {

    }
}
