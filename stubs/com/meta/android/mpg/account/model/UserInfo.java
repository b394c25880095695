package com.meta.android.mpg.account.model;

/**
 * Stand-in for the channel SDK's signed-in user (not served here).
 */
public class UserInfo {
    public String userName;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UserInfo{userName=" + userName + "}";
    }
}
