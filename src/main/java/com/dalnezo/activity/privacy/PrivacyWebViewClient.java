package com.dalnezo.activity.privacy;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * On a load error of the page itself (not of an image or other sub-resource), the same url is
 * handed to an external viewer through ACTION_VIEW and this screen closes.
 */
class PrivacyWebViewClient extends WebViewClient {

    final PrivacyPolicyActivity activity;

    PrivacyWebViewClient(PrivacyPolicyActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!request.isForMainFrame()) return;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.url));
        // Starts the viewer in its own task.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(browserIntent);

        activity.close();
    }


}
