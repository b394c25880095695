/*
 * Robolectric tests that call SdkActivity's Unity-facing methods and check what reaches the
 * channel, analytics, tracker and Unity. They read this from StandInLog.LINES, from rows taken
 * straight from game_order.db and from ShadowToast. Each test gets a new Application and activity,
 * but static state lives on between tests. That state is ConfigLoader's values, the
 * OrderRecordStore singleton that start() resets, and the log and account-listener lists that the
 * @After method clears. Work that finishes later is waited for with runUntil.
 */
package com.dalnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.dalnezo.activity.SdkActivity;
import com.dalnezo.base.util.AppUtil;
import com.dalnezo.base.util.DatabaseHelper;
import com.dalnezo.base.util.SettingsStore;
import com.dalnezo.sdk.core.ConfigLoader;
import com.dalnezo.sdk.core.OrderRecordStore;
import com.dalnezo.stubs.GiftExchangeServer;
import com.dalnezo.stubs.StandInLog;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.common.MetaApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs Unity starts on SdkActivity, from the Application and activity that Android creates.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkActivityTest {
    /**
     * Kept so the lifecycle test can drive pause, resume, stop and destroy on the same activity.
     */
    private ActivityController<SdkActivity> controller;
    private SdkActivity game;

    @Before
    public void start() throws Exception {
        // Robolectric makes a new Application for each test in the same class loader: the order store
        // is made anew for it, as in a new process.
        Field store = OrderRecordStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        OrderRecordStore.init(RuntimeEnvironment.getApplication());
        // setup() takes the activity to resumed, which starts channel init and login before any
        // test body runs.
        controller = Robolectric.buildActivity(SdkActivity.class).setup();
        game = controller.get();
    }

    @After
    public void clearStandIns() {
        StandInLog.LINES.clear();
        MetaApi.ACCOUNT_LISTENERS.clear();
    }

    @Test
    public void appStartLoadsConfigAndStores() {
        assertEquals("YOUR_APP_KEY", ConfigLoader.getAppKey());
        assertEquals("CQ", ConfigLoader.getGameCp());
        assertEquals("com.dalnezo.unitybridge.UnityPlayerActivity", ConfigLoader.getMainActivity());
        assertFalse(ConfigLoader.isLogEnabled());
        assertEquals(1, SettingsStore.getInstance().getInt("SCREEN_ORIENTATION"));
        assertEquals(999000000, ConfigLoader.getVideoPosId());
        assertNotNull(OrderRecordStore.getInstance());
        assertTrue(StandInLog.LINES.contains("UMConfigure.preInit appKey=YOUR_UMENG_APP_KEY channel=meta"));
    }

    @Test
    public void configLaterSourceWinsAndEmptyValuesAreSkipped() throws Exception {
        // loadConfigFrom is private, so it is reached by reflection with a class name. Trace:
        // First sets APP_KEY "first" and ENABLE_PAY "true". Second replaces APP_KEY with "second",
        // and its empty GAME_CP is skipped, so "CQ" from app start stays. Its int VIDEO_POS_ID 7
        // is also taken.
        Method load = ConfigLoader.class.getDeclaredMethod("loadConfigFrom", String.class);
        load.setAccessible(true);
        load.invoke(null, First.class.getName());
        load.invoke(null, Second.class.getName());
        assertEquals("second", ConfigLoader.getAppKey());
        assertEquals("CQ", ConfigLoader.getGameCp());
        assertTrue(ConfigLoader.isPayEnabled());
        assertEquals(7, ConfigLoader.getVideoPosId());
    }

    /**
     * Interface fields are implicitly public static final, so these interfaces act as constant
     * sources like the Config classes.
     */
    public interface First {
        String APP_KEY = "first";
        String ENABLE_PAY = "true";
    }

    public interface Second {
        String APP_KEY = "second";
        String GAME_CP = "";
        int VIDEO_POS_ID = 7;
    }

    @Test
    public void activityStartInitsChannelAndReportsRegistration() throws Exception {
        // Start-up reaches analytics, channel init, login, ads and tracker, and leaves an account
        // listener registered.
        assertTrue(StandInLog.LINES.containsAll(List.of("UMConfigure.init", "MetaApi.initMetaSdk appKey=YOUR_APP_KEY",
                "MetaApi.login", "MetaAdApi.init appKey=YOUR_APP_KEY", "Tracker.init channel=meta")));
        assertFalse(MetaApi.ACCOUNT_LISTENERS.isEmpty());
        // The timers of earlier activities fire first, so the one REGISTERED event left is a new one's.
        Thread.sleep(10500);
        shadowOf(Looper.getMainLooper()).idle();
        // The fresh activity starts its own timer. Clearing the lines right after leaves only what
        // that timer reports.
        Robolectric.buildActivity(SdkActivity.class).setup();
        StandInLog.LINES.clear();
        String registered = "Tracker.reportEvent REGISTERED userId=" + AppUtil.getUserId(game);
        // Waits up to 12 s for the first line, which must be exactly one REGISTERED event with
        // this install's user id.
        runUntil(() -> !StandInLog.LINES.isEmpty(), 12000);
        assertEquals(List.of(registered), StandInLog.LINES);
    }

    @Test
    public void lifecycleReachesAnalyticsTrackerAndAccountListener() {
        StandInLog.LINES.clear();
        // Each pause and resume reaches analytics, then tracker. Stop and destroy add no lines,
        // and destroy removes the account listener.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("MobclickAgent.onPause", "Tracker.onPause", "MobclickAgent.onResume", "Tracker.onResume",
                "MobclickAgent.onPause", "Tracker.onPause"), StandInLog.LINES);
        assertTrue(MetaApi.ACCOUNT_LISTENERS.isEmpty());
    }

    @Test
    public void logoutStartsNewLogin() {
        StandInLog.LINES.clear();
        // The last listener belongs to this test's activity, and a logout makes it start a new
        // login.
        MetaApi.ACCOUNT_LISTENERS.get(MetaApi.ACCOUNT_LISTENERS.size() - 1).onAccountLogout();
        assertEquals(List.of("MetaApi.login"), StandInLog.LINES);
    }

    @Test
    public void paidOrderIsMarkedAndReported() {
        MetaApi.setNextPayResult(0);
        game.pay(order("paid-1"), "Shop", "OnPay");
        // The JSON price 6 is stored as 600 with status 1. Unity gets "1,paid-1", and the tracker
        // gets the price 6 as sent.
        assertEquals(List.of("600,1"), records("paid-1"));
        assertTrue(StandInLog.LINES.contains("UnitySendMessage Shop.OnPay \"1,paid-1\""));
        assertTrue(StandInLog.LINES.contains("Tracker.reportPurchase paid-1 gem60 meta 6"));
    }

    @Test
    public void payFailuresKeepOrDropTheRecord() {
        // Code 10 deletes the record, and Unity gets "0,cancel-1".
        MetaApi.setNextPayResult(10);
        game.pay(order("cancel-1"), "Shop", "OnPay");
        assertEquals(List.of(), records("cancel-1"));
        assertTrue(StandInLog.LINES.contains("UnitySendMessage Shop.OnPay \"0,cancel-1\""));

        // These pays return a code other than 0 and 10, as the status 0 row shows. Paying twice
        // with one cpOrderId leaves a single row, and no failure reports a purchase.
        game.pay(order("unpaid-1"), "Shop", "OnPay");
        game.pay(order("unpaid-1"), "Shop", "OnPay");
        assertEquals(List.of("600,0"), records("unpaid-1"));
        assertTrue(StandInLog.LINES.contains("UnitySendMessage Shop.OnPay \"0,unpaid-1\""));
        assertFalse(String.join("\n", StandInLog.LINES).contains("Tracker.reportPurchase"));

        // Without cpOrderId an answer still comes, with an empty id. The JSON text null does the
        // same, while empty text gets no answer at all, so the line count stays unchanged.
        game.pay("{\"productCode\":\"gem60\",\"price\":6}", "Shop", "OnPay");
        assertEquals("UnitySendMessage Shop.OnPay \"0,\"", StandInLog.LINES.get(StandInLog.LINES.size() - 1));
        StandInLog.LINES.clear();
        game.pay("null", "Shop", "OnPay");
        assertEquals(List.of("UnitySendMessage Shop.OnPay \"0,\""), StandInLog.LINES);
        int answers = StandInLog.LINES.size();
        game.pay("", "Shop", "OnPay");
        assertEquals(answers, StandInLog.LINES.size());
    }

    @Test
    public void deliveredOrderRecordIsDeleted() {
        game.pay(order("sent-1"), "Shop", "OnPay");
        // An empty id deletes nothing; the matching id removes the record after delivery.
        game.paySendOk("");
        assertEquals(1, records("sent-1").size());
        game.paySendOk("sent-1");
        assertEquals(List.of(), records("sent-1"));
    }

    @Test
    public void giftCodeIsExchangedOnce() throws Exception {
        // The local service holds VIP888 for one use. Its start() URL goes into the system
        // property that the exchange request uses.
        GiftExchangeServer service = new GiftExchangeServer(0).hold("VIP888", 1, "新手礼包");
        System.setProperty("gift.exchange.url", service.start());
        try {
            // Answers read "code,state,gift code,gift name". An unknown code gives 1001 with an
            // empty rest, the first use gives 1002 with state 1 and the gift, and a repeat gives
            // 1003.
            assertEquals("1001,0,,", exchange("NOPE"));
            assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast());
            assertEquals("1002,1,VIP888,新手礼包", exchange("VIP888"));
            assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
            assertEquals("1003,0,,", exchange("VIP888"));
            assertEquals("已经兑换过了！", ShadowToast.getTextOfLatestToast());
        } finally {
            service.stop();
        }
    }

    @Test
    public void giftCodeFailuresAnswer1003() throws Exception {
        assertEquals("1003,0,,", exchange(""));
        assertEquals("请填写兑换码！", ShadowToast.getTextOfLatestToast());
        HttpServer unusable = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        unusable.createContext("/", http -> {
            // The reply is shaped like ExchangeResult with code 500, and it is answered with 1003.
            byte[] body = "{\"code\":500,\"data\":\"\"}".getBytes();
            http.sendResponseHeaders(200, body.length);
            http.getResponseBody().write(body);
            http.close();
        });
        unusable.start();
        System.setProperty("gift.exchange.url", "http://127.0.0.1:" + unusable.getAddress().getPort() + "/");
        assertEquals("1003,0,,", exchange("VIP888"));
        // After stop the request cannot connect, and that failure answers 1003 too. Neither
        // failure sets gift_exchange_state.
        unusable.stop(0);
        assertEquals("1003,0,,", exchange("VIP888"));
        assertFalse(SettingsStore.getInstance().getBoolean("gift_exchange_state"));
    }

    @Test
    public void rewardIsGrantedOnlyForTheAdThatRewarded() {
        game.showRewardVideoAd(1);
        // idleFor lets the ad's delayed main-thread callbacks run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("发放奖励成功！", ShadowToast.getTextOfLatestToast());
        // The next video closes without its reward, so the second show reports OnShowVideoFailed.
        // Both shows use the configured position id.
        MetaAdApi.get().closeNextVideoWithoutReward();
        game.showRewardVideoAd(1, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("MetaAdApi.showVideoAd posId=999000000 reward=true",
                "UnitySendMessage SDKManager.OnShowVideoSuccessed \"\"",
                "MetaAdApi.showVideoAd posId=999000000 reward=false",
                "UnitySendMessage SDKManager.OnShowVideoFailed \"\""), StandInLog.LINES.subList(
                StandInLog.LINES.size() - 4, StandInLog.LINES.size()));
    }

    @Test
    public void quitTellsTrackerThenFinishes() {
        StandInLog.LINES.clear();
        // quit reports the exit to the tracker and then finishes the activity.
        game.quit();
        assertEquals(List.of("Tracker.onExit"), StandInLog.LINES);
        assertTrue(game.isFinishing());
    }

    @Test
    public void packageChannelToastAndSwitches() {
        assertEquals("com.dalnezo.sdk.android", game.getApkPackageName());
        assertEquals("meta", game.getChannel());
        game.showToastAd("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The ad button and gift exchange are on, the other switches are off, and the splash logo
        // setting is "default".
        assertTrue(game.isShowAdButton() && game.isOpenGiftExchange());
        assertFalse(game.isShowShopButton() || game.isOpenShare() || game.isShowPrivacyPolicy() || game.isShowISBN()
                || game.isOpenCollection());
        assertEquals("default", game.isChangeSplashLogo());
    }

    private static String order(String cpOrderId) {
        // Builds pay JSON with fixed product fields, so only cpOrderId varies.
        return "{\"cpOrderId\":\"" + cpOrderId + "\",\"productCode\":\"gem60\",\"productName\":\"60\",\"price\":6,"
                + "\"productCount\":1}";
    }

    /** "price,status" of each game_order_record row with this cpOrderId. */
    private static List<String> records(String cpOrderId) {
        // A separate helper on the same database file. try-with-resources closes the cursor before
        // the helper is closed.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.query(false, "game_order_record", new String[]{"price", "status"}, "cpOrderId=?",
                new String[]{cpOrderId}, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getInt(0) + "," + cursor.getInt(1));
            }
        }
        db.close();
        return rows;
    }

    /** The answer Unity gets for this gift code. */
    private String exchange(String code) throws InterruptedException {
        // Lines are counted first, so the answer is the first line this exchange adds, waited for
        // up to 10 s.
        int answers = StandInLog.LINES.size();
        game.giftExchange(code, "Gift", "OnGift");
        runUntil(() -> StandInLog.LINES.size() > answers, 10000);
        String answer = StandInLog.LINES.get(answers);
        assertTrue(answer.startsWith("UnitySendMessage Gift.OnGift "));
        // Keeps the text between the first quote and the last character, so UnitySendMessage
        // Gift.OnGift "1001,0,," gives 1001,0,,.
        return answer.substring(answer.indexOf('"') + 1, answer.length() - 1);
    }

    static void runUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        // Polls every 20 ms and idles the main looper each time so posted callbacks run. On
        // timeout it just returns, and the caller's asserts then fail.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
