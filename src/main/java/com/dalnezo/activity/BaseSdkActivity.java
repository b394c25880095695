/*
 * Supplies default feature switches and hooks for activities that extend it. Collection, ISBN,
 * shop, share and privacy-policy are off, the ad button is on, and the splash-logo choice is the
 * string "default". The collection and order-attach hooks have empty bodies, so a subclass that
 * needs them must override them.
 */
package com.dalnezo.activity;

import android.app.Activity;

public class BaseSdkActivity extends Activity{


    public boolean isOpenCollection() {
        return false;
    }

    public void initCollection(int type) {

    }

    /**
     * 是否替换开屏Logo
     */
    public String isChangeSplashLogo() {

        return "default";
    }

    /**
     * 是否显示ISBN
     */
    public boolean isShowISBN() {

        return false;
    }

    public void payOrderAttachStart() {
    }

    public void payOrderAttachSuccessed() {
    }

    /**
     * 是否显示广告按钮
     *
     * @return true:显示广告按钮（默认）
     * false:不显示广告按钮
     */
    public boolean isShowAdButton() {

        return true;
    }

    /**
     * 是否显示商店按钮
     *
     * @return true:显示商店按钮
     * false:不显示商店按钮（默认）
     */
    public boolean isShowShopButton() {

        return false;
    }

    /**
     * 是否打开分享
     *
     * @return true:显示分享按钮
     * false:不显示分享按钮（默认）
     */
    public boolean isOpenShare() {

        return false;
    }

    /**
     * 是否显示隐私协议界面
     *
     * @return true:显示隐私协议
     * false:不显示隐私协议（默认）
     */
    public boolean isShowPrivacyPolicy() {

        return false;
    }


}
