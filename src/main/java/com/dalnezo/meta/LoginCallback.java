/*
 * Receives the result of the login that MetaSdkImpl.login starts. Both outcomes are only logged,
 * so a failed login is neither retried nor reported to the game.
 */
package com.dalnezo.meta;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.dalnezo.base.util.Logger;

class LoginCallback implements LoginResultCallback {
    final MetaSdkImpl sdk;
    LoginCallback(MetaSdkImpl metaSdk) {
        this.sdk = metaSdk;
    }

    @Override
    public void loginFail(int code, String message) {
        Logger.error("DalneZo", "loginFail" + message);
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        Logger.info("DalneZo", "loginSuccess"+userInfo.userName);
    }
}
