/*
 * Shows the document named by the "url" intent extra in a WebView under a white title bar built in
 * code, with a back arrow, the page title and a close cross. A value beginning with "http" is
 * loaded over the network; any other is read as an asset path and shown as HTML text. The
 * listeners and clients in this package hold the activity and call goBackOrClose and close, or
 * read titleView and url. An empty or missing extra closes the activity at once.
 */
package com.dalnezo.activity.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

public class PrivacyPolicyActivity extends Activity {

    /**
     * Stays null if onCreate closes early on an empty extra, which is why close and goBackOrClose
     * check it.
     */
    private WebView webView;
    /**
     * PrivacyWebViewClient reopens this same value in an external viewer when the main page fails
     * to load.
     */
    String url;
    TextView titleView;


    private final WebChromeClient chromeClient = new PrivacyChromeClient(this);
    private final WebViewClient webViewClient = new PrivacyWebViewClient(this);


    /**
     * Returns the asset's text decoded as UTF-8, or an empty string if opening or reading throws,
     * so a bad path gives a blank page.
     */
    private String readAssetText(String path) {
        try {
            InputStream is = getResources().getAssets().open(path);

            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Convert the buffer into a string.
            return new String(buffer, "UTF-8");

        } catch (Exception e) {
            return "";

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url");

        if (TextUtils.isEmpty(url)) {
            close();
            return;
        }

        LinearLayout layoutContainer = new LinearLayout(this);
        layoutContainer.setOrientation(LinearLayout.VERTICAL);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sizes follow scaledDensity: at 3.0 the bar and buttons are 120 px, margins 6 px, and the
        // text size is 18, which setTextSize reads as sp.
        int buttonWidth = (int) (dm.scaledDensity * 40);
        int buttonMargin = (int) (dm.scaledDensity * 2);
        float textSize = dm.scaledDensity * 6;

        RelativeLayout titleBarLayout = new RelativeLayout(this);

        TextView back = new TextView(this);

        back.setText("＜");
        back.setTextSize(textSize);
        back.setGravity(Gravity.CENTER);
        back.setTextColor(Color.parseColor("#000000"));
        back.setOnClickListener(new BackClickListener(this));

        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

        backParam.leftMargin = buttonMargin;
        backParam.topMargin = buttonMargin;
        backParam.bottomMargin = buttonMargin;

        titleBarLayout.addView(back, backParam);

        titleView = new TextView(this);
        titleView.setText("");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#000000"));
        titleView.setTextSize(textSize);
        titleBarLayout.addView(titleView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(this);
        close.setText("✕");
        close.setGravity(Gravity.CENTER);
        close.setTextColor(Color.parseColor("#000000"));
        close.setTextSize(textSize);
        close.setOnClickListener(new CloseClickListener(this));

        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

        closeParam.rightMargin = buttonMargin;
        closeParam.topMargin = buttonMargin;
        closeParam.bottomMargin = buttonMargin;
        // Only the close button gets an alignment rule; the back arrow stays at the left by
        // default.
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        titleBarLayout.addView(close, closeParam);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonWidth);
        titleBarLayout.setBackgroundColor(Color.WHITE);
        layoutContainer.addView(titleBarLayout, titleParams);

        webView = new WebView(this);

        // Both "http" and "https" values take this branch; a value such as "privacy.html" is read
        // from assets instead.
        if (url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            String html = readAssetText(url);

            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        }

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, compatibility mode lets an https page load some http sub-resources;
            // older versions keep their default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        layoutContainer.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.setContentView(layoutContainer);

    }


    /**
     * Called by the close button, the back logic, a failed main-page load and an empty extra;
     * stops any load in progress before finishing.
     */
    public void close() {

        if (webView != null) {
            webView.stopLoading();
        }
        finish();
    }

    public void goBackOrClose() {

        // Steps back through the WebView's own history first, so only the first page closes the
        // screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    @Override
    public void onBackPressed() {

        // The system back key follows the same rule as the on-screen arrow.
        goBackOrClose();
    }
}
