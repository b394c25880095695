/*
 * Routes a click to PrivacyPolicyActivity.goBackOrClose: one web page back if possible, else
 * close.
 */
package com.dalnezo.activity.privacy;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PrivacyPolicyActivity activity;

    BackClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrClose();
    }
}
