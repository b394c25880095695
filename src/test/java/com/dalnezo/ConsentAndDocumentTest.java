/*
 * Robolectric tests for the consent flow and the document screen. Consent is asked through
 * MetaSdkProvider.getSdk().checkProtocol on a real SdkActivity. Results are read from the answers
 * list, from ShadowDialog's latest dialog and from the intents the activity starts.
 * PrivacyPolicyActivity is built with a "url" extra and inspected by child position. The layout
 * root holds a title bar at index 0, whose children 1 and 2 are the title text and the close
 * control, and the WebView at index 1.
 */
package com.dalnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalnezo.activity.SdkActivity;
import com.dalnezo.activity.privacy.PrivacyPolicyActivity;
import com.dalnezo.meta.MetaSdkProvider;
import com.dalnezo.sdk.android.R;
import com.dalnezo.sdk.protocol.ProtocolCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The consent dialog, its two document links and the document screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentAndDocumentTest {
    /**
     * Records each callback in call order, so the asserts see both which answer came and how many
     * times the callback ran.
     */
    private final List<String> answers = new ArrayList<>();
    private final ProtocolCallback callback = new ProtocolCallback() {
        @Override
        public void onAgree() {
            answers.add("agree");
        }

        @Override
        public void onDisagree() {
            answers.add("disagree");
        }
    };

    /**
     * If checkProtocol shows no dialog, this returns the dialog shown before, which is how the
     * test detects that no new one appeared.
     */
    private Dialog askConsent(Activity activity) {
        MetaSdkProvider.getSdk().checkProtocol(activity, callback);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreementIsRememberedRejectionAskedAgain() {
        SdkActivity game = Robolectric.buildActivity(SdkActivity.class).setup().get();
        Dialog first = askConsent(game);
        first.findViewById(R.id.dialog_no).performClick();
        assertFalse(first.isShowing());
        Dialog second = askConsent(game);
        assertNotSame(first, second);
        second.findViewById(R.id.dialog_yes).performClick();
        assertFalse(second.isShowing());
        assertSame(second, askConsent(game));
        assertEquals(List.of("disagree", "agree", "agree"), answers);
    }

    @Test
    public void documentLinksOpenDocumentScreen() {
        SdkActivity game = Robolectric.buildActivity(SdkActivity.class).setup().get();
        Dialog dialog = askConsent(game);
        // text5 and text7 are the dialog's two link views. getNextStartedActivity takes started
        // intents in order, so each one is checked right after its click.
        dialog.findViewById(R.id.text5).performClick();
        assertDocumentStarted(game, "privacy_policy.html");
        dialog.findViewById(R.id.text7).performClick();
        assertDocumentStarted(game, "user_agreement.html");
    }

    private static void assertDocumentStarted(Activity from, String url) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
    }

    @Test
    public void assetPageShowsWithItsTitleAndRefusesLocation() {
        PrivacyPolicyActivity screen = document("privacy_policy.html");
        ShadowWebView web = shadowOf(webView(screen));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<title>隐私政策</title>"));
        // Firing onReceivedTitle by hand shows that the title bar copies the page title.
        web.getWebChromeClient().onReceivedTitle(webView(screen), "隐私政策");
        TextView title = (TextView) ((ViewGroup) content(screen).getChildAt(0)).getChildAt(1);
        assertEquals("隐私政策", title.getText().toString());
        // allowed starts true, so it reads false only if the prompt callback ran with allow false.
        boolean[] allowed = {true};
        web.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://a.example",
                (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
    }

    @Test
    public void httpPageBackWalksHistoryThenCloses() {
        PrivacyPolicyActivity screen = document("https://docs.example/privacy");
        ShadowWebView web = shadowOf(webView(screen));
        assertEquals("https://docs.example/privacy", web.getLastLoadedUrl());
        web.pushEntryToHistory("https://docs.example/privacy");
        web.pushEntryToHistory("https://docs.example/privacy#more");
        screen.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadErrorHandsUrlToViewerAndCloses() {
        PrivacyPolicyActivity screen = document("https://docs.example/privacy");
        shadowOf(webView(screen)).getWebViewClient().onReceivedError(webView(screen), new MainFrameRequest(), new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://docs.example/privacy", viewer.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeAndMissingUrlFinish() {
        // Child 2 of the title bar is the close control, and clicking it finishes the screen.
        PrivacyPolicyActivity screen = document("user_agreement.html");
        ((ViewGroup) content(screen).getChildAt(0)).getChildAt(2).performClick();
        assertTrue(screen.isFinishing());
        // create() alone is enough here, because a screen started without a "url" extra finishes
        // during onCreate.
        assertTrue(Robolectric.buildActivity(PrivacyPolicyActivity.class).create().get().isFinishing());
    }

    /**
     * setup() takes the activity through to resumed, so the WebView has already been given the
     * URL.
     */
    private static PrivacyPolicyActivity document(String url) {
        Intent intent = new Intent().putExtra("url", url);
        return Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
    }

    private static ViewGroup content(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static WebView webView(Activity activity) {
        return (WebView) content(activity).getChildAt(1);
    }

    /** A failed request for the page itself. */
    private static class MainFrameRequest implements WebResourceRequest {
        public Uri getUrl() {
            return Uri.parse("https://docs.example/privacy");
        }

        /**
         * true marks the failure as the page's own load rather than a sub-resource's.
         */
        public boolean isForMainFrame() {
            return true;
        }

        public boolean isRedirect() {
            return false;
        }

        public boolean hasGesture() {
            return false;
        }

        public String getMethod() {
            return "GET";
        }

        public Map<String, String> getRequestHeaders() {
            return Map.of();
        }
    }
}
