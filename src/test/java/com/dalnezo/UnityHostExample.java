package com.dalnezo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnezo.activity.SdkActivity;
import com.dalnezo.meta.MetaSdkProvider;
import com.dalnezo.sdk.android.R;
import com.dalnezo.sdk.protocol.ProtocolCallback;
import com.dalnezo.stubs.GiftExchangeServer;
import com.dalnezo.stubs.StandInLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The Unity game's part, for trying the program (the README's start command): Android (Robolectric)
 * starts the Application and SdkActivity, then this calls SdkActivity as the game does. The answers
 * are printed by the stand-ins in stubs/. Inputs: -Dpay.json=... and -Dgift.code=...
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void play() throws Exception {
        // Port 0 lets the system pick a free port, and start() reports the real port in the URL it
        // returns.
        GiftExchangeServer giftService = new GiftExchangeServer(0).hold("VIP888", 1, "新手礼包");
        System.setProperty("gift.exchange.url", giftService.start());
        String payJson = System.getProperty("pay.json",
                "{\"cpOrderId\":\"order-1\",\"productCode\":\"gem60\",\"productName\":\"60钻石\",\"price\":6,\"productCount\":1}");
        String giftCode = System.getProperty("gift.code", "VIP888");

        SdkActivity game = Robolectric.buildActivity(SdkActivity.class).setup().get();
        MetaSdkProvider.getSdk().checkProtocol(game, new ProtocolCallback() {
            @Override
            public void onAgree() {
                System.out.println("consent: agreed");
            }

            @Override
            public void onDisagree() {
                System.out.println("consent: refused");
            }
        });
        // Clicks yes on the most recently shown dialog; if no dialog was shown, getLatestDialog
        // gives null and this line throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();

        System.out.println("getApkPackageName -> " + game.getApkPackageName());
        System.out.println("getChannel -> " + game.getChannel());
        game.pay(payJson, "GameManager", "OnPayResult");
        game.paySendOk(new JSONObject(payJson).optString("cpOrderId"));
        // With the default code VIP888, which the server lets be exchanged once, the first pass is
        // answered 1002 (exchanged) and the second 1004 (already used). Each pass waits for a new
        // StandInLog line, and the server's own println never adds one.
        for (int i = 0; i < 2; i++) {
            int answers = StandInLog.LINES.size();
            game.giftExchange(giftCode, "GameManager", "OnGiftResult");
            SdkActivityTest.runUntil(() -> StandInLog.LINES.size() > answers, 5000);
        }
        game.showRewardVideoAd(1);
        // Advances the main looper's clock by 200 ms, so tasks posted for that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        game.showToastAd("欢迎回来");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("waiting for the REGISTERED event...");
        // Scans every line kept since the JVM started, not only the lines from this test.
        SdkActivityTest.runUntil(() -> String.join("\n", StandInLog.LINES).contains("REGISTERED"), 12000);
        game.quit();
        System.out.println("quit -> activity finishing: " + game.isFinishing());
        giftService.stop();
    }
}
