/*
 * Reacts to platform account events. A change is only logged, while a logout at once calls
 * MetaSdkImpl.login, which reopens login on the activity stored by initActivity.
 */
package com.dalnezo.meta;

import com.meta.android.mpg.account.callback.AccountChangedListener;
import com.meta.android.mpg.account.model.UserInfo;
import com.dalnezo.base.util.Logger;

class AccountListener implements AccountChangedListener {
    final MetaSdkImpl sdk;

    AccountListener(MetaSdkImpl sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onAccountChanged(UserInfo userInfo) {
        Logger.info("DalneZo", "账号变更通知="+userInfo);
    }

    @Override
    public void onAccountLogout() {
        sdk.login();
    }
}
