/*
 * Routes a click to PrivacyPolicyActivity.close, which stops any loading page and finishes the
 * activity.
 */
package com.dalnezo.activity.privacy;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final PrivacyPolicyActivity activity;

    CloseClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
