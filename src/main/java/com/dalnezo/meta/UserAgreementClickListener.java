/*
 * Opens the user agreement from the protocol dialog's agreement text. It reuses
 * PrivacyPolicyActivity and passes the URL from AppUtil.getUserAgreementUrl in the "url" extra.
 * Putting the extra before setting the target class does not change the result.
 */
package com.dalnezo.meta;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnezo.activity.privacy.PrivacyPolicyActivity;
import com.dalnezo.base.util.AppUtil;

class UserAgreementClickListener implements View.OnClickListener {
    final MetaSdkImpl sdk;
    final Activity activity;

    UserAgreementClickListener(MetaSdkImpl sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("url", AppUtil.getUserAgreementUrl(activity.getBaseContext()));
        intent.setClass(activity, PrivacyPolicyActivity.class);
        activity.startActivity(intent);
    }
}
