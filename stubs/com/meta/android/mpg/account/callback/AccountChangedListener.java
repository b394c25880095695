package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.account.model.UserInfo;

/**
 * Stand-in for the channel SDK's account events (not served here).
 */
public interface AccountChangedListener {
    void onAccountChanged(UserInfo userInfo);

    void onAccountLogout();
}
