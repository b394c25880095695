/*
 * Click handler for the privacy text in the protocol dialog. It opens PrivacyPolicyActivity with
 * the privacy policy URL from AppUtil in the "url" extra. The dialog is not dismissed, so the user
 * comes back to it.
 */
package com.dalnezo.meta;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnezo.activity.privacy.PrivacyPolicyActivity;
import com.dalnezo.base.util.AppUtil;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final MetaSdkImpl sdk;
    final Activity activity;

    PrivacyPolicyClickListener(MetaSdkImpl sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PrivacyPolicyActivity.class);
        intent.putExtra("url", AppUtil.getPrivacyPolicyUrl(activity.getBaseContext()));
        activity.startActivity(intent);
    }
}
