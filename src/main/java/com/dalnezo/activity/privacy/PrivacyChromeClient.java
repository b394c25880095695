/*
 * Refuses every geolocation request without remembering the answer, and shows each received page
 * title in the activity's title bar.
 */
package com.dalnezo.activity.privacy;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PrivacyChromeClient extends WebChromeClient {

    final PrivacyPolicyActivity activity;

    PrivacyChromeClient(PrivacyPolicyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        callback.invoke(origin, false, false);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        // titleView is created in onCreate before loading starts, so it exists when a title
        // arrives.
        activity.titleView.setText(title);
    }



}
