package com.bytedance.sdk.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.Utils.AdvertHttps;
import com.bytedance.sdk.Utils.AdvertSp;
import com.bytedance.sdk.Utils.adss.AdCount;
import com.bytedance.sdk.Utils.gson.Gson;
import com.bytedance.sdk.advert.ad.RewardAD;
import com.bytedance.sdk.advert.adlistener.MyRewardADListener;
import com.bytedance.sdk.advert.bean.AdStartBean;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sun.net.httpserver.HttpServer;
import com.touchtech.bbword.JZWActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AdServer;

/** The ad flow from MyAdvertActivity over JZWActivity against the ad-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    private static final String SPLASH_A = "resType:0,resProbability:[{resCode:'a',probability:1}]";
    private AdServer server;
    private Activity current;

    @After
    public void tearDown() {
        // These switches are static, so reset them or one test's failures and reward setting reach
        // the next.
        TTAdSdk.failLoads(0, null);
        GDTAdSdk.failLoads(0, null);
        TTAdSdk.verifyRewards(true);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startShowsSplashReportsAndOpensMainOnSkipOrCountdownEnd() throws Exception {
        TTAdSdk.init(null, null); // forget earlier tests' init: loads fail until the app inits
        GDTAdSdk.init(null, null);
        // The manifest's URL names localhost, the answer's returnPostUrl 127.0.0.1.
        String url = serve(settings("1", SPLASH_A, "adOrder:[]")).replace("127.0.0.1", "localhost");
        // Because the two hosts differ, the saved URL checked below can only come from the answer.
        launch(url);
        // Three taps on one splash still count as a single click report.
        assertEquals("穿山甲开屏广告\ncs", ad(3));
        until(() -> current instanceof JZWActivity);
        // res() builds the app ids: platform a gets "c" + "a" = "ca", platform Y gets "ga", both
        // named "N".
        assertEquals("ca N ga", TTAdSdk.getConfig().getAppId() + " " + TTAdSdk.getConfig().getAppName() + " " + GDTAdSdk.getAppId());
        assertEquals(server.baseUrl() + "/rst/do/lpz/n", AdvertSp.getSpUrl()); // the answer's returnPostUrl
        // On this second launch install is not reported again, so open and show reach 2 but
        // install stays 1.
        launch(url);
        assertEquals("穿山甲开屏广告\ncs", ad(1));
        // install on the first run only; one click per show however often tapped
        reports("install default a=1,open default a=2,sdk=2,a StartUp 0 c=2,a StartUp 1 c=2,show StartUp a=2,click StartUp a=2");
        // A splash left to count down ends as a skip does.
        launch(url);
        // Wait until the splash is showing before moving the clock, or the 5 s would pass before
        // its countdown starts.
        until(() -> current.findViewById(android.R.id.text1) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        until(() -> current instanceof JZWActivity);
    }

    @Test
    public void rewardOnlyForAVerifiedView() throws Exception {
        current = Robolectric.buildActivity(JZWActivity.class).setup().get();
        TTAdSdk.init(current, new TTAdConfig.Builder().build());
        for (boolean verified : new boolean[]{true, false}) {
            TTAdSdk.verifyRewards(verified);
            List<String> got = new ArrayList<>();
            // A proxy records the name of every listener method called, so the absence of onReward
            // can be checked.
            RewardAD.RewardShow(0, 1, "cr", 1, "奖励", 5, (MyRewardADListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{MyRewardADListener.class}, (p, m, a) -> {
                        got.add(m.getName());
                        return null;
                    }));
            ad(0);
            assertEquals(verified, got.contains("onReward"));
            assertTrue(got.contains("onAdClose"));
        }
    }

    @Test
    public void serverTroubleOpensMainWithoutAds() throws Exception {
        AdServer off = AdServer.start(0, settings("0", SPLASH_A, "adOrder:[]"));
        AdServer unknown = AdServer.start(0, "{}");
        HttpServer junk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        junk.createContext("/", x -> {
            x.sendResponseHeaders(200, 4);
            x.getResponseBody().write("junk".getBytes());
            x.close();
        });
        junk.start();
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        try {
            // Status "0", an answer without this app id, a non-JSON body, and a refused
            // connection.
            for (String url : new String[]{off.baseUrl(), unknown.baseUrl(), "http://127.0.0.1:" + junk.getAddress().getPort(),
                    "http://127.0.0.1:" + closed.getLocalPort()}) {
                Activity splash = launch(url);
                until(() -> current instanceof JZWActivity);
                step();
                assertNull(url, splash.findViewById(android.R.id.text1));
            }
            assertEquals(0, off.reports().size() + unknown.reports().size());
        } finally {
            off.stop();
            unknown.stop();
            junk.stop(0);
        }
    }

    @Test
    public void splashPlatformByCountOrderOrChanceAndSameSettingsFromLoadSplashAdvert() throws Exception {
        launch(serve(settings("1", "resType:1,resOrder:['a','Y']", "adOrder:[]")));
        assertEquals("穿山甲开屏广告\ncs", ad(0)); // launch 1: first row
        // A count of 6 makes the next launch the seventh, past both rows of resOrder.
        AdvertSp.setSpAppOpencount(6);
        launch(server.baseUrl());
        assertEquals("广点通开屏广告\ngs", ad(0)); // launch 7: clamped to the last row
        AdvertSp.setSpAppOpencount(0);
        // resType 0 picks by probability: a at 0 and Y at 100 always gives GDT.
        launch(serve(settings("1", "resType:0,resOrder:['a','Y'],resProbability:[{resCode:'a',probability:0},{resCode:'Y',probability:100}]", "adOrder:[]")));
        assertEquals("广点通开屏广告\ngs", ad(0));
        until(() -> current instanceof JZWActivity);

        String[] got = new String[2];
        // Both calls must parse to the same start settings; "ga" is Y's app id from res().
        AdvertHttps.loadAdvertForSw(current, "demo-app-001", s -> got[0] = s);
        AdvertHttps.loadSplashAdvert(current, "demo-app-001", s -> got[1] = s);
        until(() -> got[0] != null && got[1] != null);
        assertTrue(start(got[0]).contains("appId='ga'"));
        assertEquals(start(got[0]), start(got[1]));
    }

    @Test
    public void noSplashIdOrSplashErrorOpensMainAndStartsChain() throws Exception {
        // adType 2 is TableScreen, 4 JLVideo and 5 AllVideo, as the report keys in the tests below
        // show.
        String chain = "adOrder:[{adType:2,probability:100}],resProbability:{TableScreen:[{resCode:'Y',probability:1}]}";
        // No StartUp id for the chosen (GDT) splash: no splash is requested.
        Activity splash = launch(serve(settings("1", "resType:1,resOrder:['Y']", chain).replace("StartUp", "None")));
        until(() -> current instanceof JZWActivity);
        assertEquals("广点通插屏广告\ngi", ad(0));
        assertNull(splash.findViewById(android.R.id.text1));
        // A CSJ splash that fails to load.
        TTAdSdk.failLoads(40001, "no ad");
        splash = launch(serve(settings("1", SPLASH_A, chain)));
        until(() -> current instanceof JZWActivity);
        assertEquals("广点通插屏广告\ngi", ad(0));
        assertNull(splash.findViewById(android.R.id.text1));
    }

    @Test
    public void chainShowsInterstitialRewardFullScreenOfBothPlatforms() throws Exception {
        // Count order: the reward and full-screen rows give CSJ for the first show, GDT after.
        launch(serve(settings("1", SPLASH_A, "resType:1,adOrder:[" + order(1, 2, 3, 4, 5, 4, 5)
                + "],resOrder:[{TableScreen:[{resCode:'Y',num:1}],JLVideo:[{resCode:'a',num:1},{resCode:'Y',num:1}],"
                + "AllVideo:[{resCode:'a',num:1},{resCode:'Y',num:1}]}]")));
        ad(0);
        // Two taps per ad; the reports below still expect one click each.
        assertEquals("广点通插屏广告\ngi", ad(2));
        assertSame(current, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext()); // over the main screen
        // Orientation from CSJ's own flags (reward 1 -> 竖屏, full-screen 0 -> 横屏); GDT's are the opposite.
        assertEquals("穿山甲激励视频\ncr\n竖屏\n奖励 x5", ad(2));
        assertEquals("穿山甲全屏视频\ncf\n横屏", ad(2));
        assertEquals("广点通激励视频\ngr", ad(2));
        assertEquals("广点通全屏视频\ngf", ad(2));
        // After the fifth ad the chain ends, so no dialog is left showing.
        step();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the chain ended
        StringBuilder spec = new StringBuilder();
        // Each "resCode adType platform" expands to both record statuses, one show and one click,
        // e.g. "Y TableScreen g" gives "Y TableScreen 0 g=1,Y TableScreen 1 g=1,show TableScreen
        // Y=1,click TableScreen Y=1".
        for (String s : "Y TableScreen g,a JLVideo c,a AllVideo c,Y JLVideo g,Y AllVideo g".split(",")) {
            String[] p = s.split(" ");
            spec.append(p[0] + " " + p[1] + " 0 " + p[2] + "=1," + p[0] + " " + p[1] + " 1 " + p[2] + "=1,show " + p[1] + " " + p[0]
                    + "=1,click " + p[1] + " " + p[0] + "=1,");
        }
        reports(spec.toString());
    }

    @Test
    public void gdtFullScreenError6000EndsChainOtherErrorsMoveOn() throws Exception {
        launch(serve(settings("1", SPLASH_A, "resType:1,adOrder:[" + order(2, 2, 5, 5, 4)
                + "],resOrder:[{TableScreen:[{resCode:'Y',num:1},{resCode:'a',num:1}],JLVideo:[{resCode:'a',num:1}],"
                + "AllVideo:[{resCode:'a',num:1},{resCode:'Y',num:1}]}]")));
        ad(0);
        // Every load fails with 6000: the interstitials and CSJ's full-screen move on, GDT's full-screen ends the chain.
        TTAdSdk.failLoads(6000, "x");
        GDTAdSdk.failLoads(6000, "x");
        // Wait until GDT's full-screen attempt is recorded; nothing after it may run.
        until(() -> n("Y AllVideo 0 g") == 1);
        step();
        assertEquals(4, AdCount.getInstance().getAdSpace()); // no reward after GDT's 6000
        // Only status 0 appears since every load failed, and the trailing JLVideo entry is never
        // tried.
        reports("Y TableScreen 0 g=1,a TableScreen 0 c=1,a AllVideo 0 c=1,Y AllVideo 0 g=1,a JLVideo 0 c=0");
    }

    @Test
    public void chanceWithSplashBoostAndProbabilityGate() throws Exception {
        // Full-screen at 0 is skipped; the interstitial at 100 goes to GDT: 1 + 99 x 1 splash reaches the total 100.
        launch(serve(settings("1", SPLASH_A, "adOrder:[{adType:5,probability:0},{adType:2,probability:100}],resProbability:{"
                + "TableScreen:[{resCode:'a',probability:99},{resCode:'Y',probability:1,updateProbability:99}],"
                + "AllVideo:[{resCode:'Y',probability:1}]}")));
        ad(0);
        assertEquals("广点通插屏广告\ngi", ad(0));
        assertEquals(0, n("Y AllVideo 1 g"));
    }

    @Test
    public void adCountResetsPerDayAndPerLaunch() {
        // Creating JZWActivity first gives ContextBean an activity before AdCount is used.
        Robolectric.buildActivity(JZWActivity.class).setup();
        AdCount c = AdCount.getInstance();
        c.startAPP();
        c.startSplashAd();
        c.startTableScreenAd();
        c.startJLVideoAd();
        c.startAllVideoAd();
        // Digits: daily totals for app, splash, interstitial, reward, full-screen; then this
        // launch's splash, interstitial, reward, full-screen; then ad space.
        assertEquals("11111 1111 3", counts(AdCount.getInstance()));
        // A last-open time of -1 falls on another day, so getInstance zeroes the daily totals but
        // keeps this launch's counts and ad space.
        AdvertSp.setSpAppOpenLasttime(-1); // another day
        assertEquals("00000 1111 3", counts(AdCount.getInstance()));
        c.startAPP();
        // startAPP on the new day counts one start and clears this launch's counts and ad space.
        assertEquals("10000 0000 0", counts(c));
    }

    private static String counts(AdCount c) {
        return "" + c.getStartAppCount() + c.getSplashCount() + c.getTableScreenAdCount() + c.getJLVIDEOCount() + c.getAllVideoAdCount()
                + " " + c.getCurrentOpenSplashAd() + c.getCurrentOpenTableScreenAd() + c.getCurrentOpenJLVideoAd()
                + c.getCurrentOpenAllVideoAd() + " " + c.getAdSpace();
    }

    private static String start(String answer) {
        AdStartBean b = new Gson().fromJson(answer, AdStartBean.class);
        return b.getStatus() + b.getReturnPostUrl() + b.getAdMsg().getResType() + b.getAdMsg().getResOrder() + b.getAdMsg().getResource();
    }

    private static String order(int... types) {
        StringBuilder s = new StringBuilder();
        for (int t : types) {
            s.append(s.length() > 0 ? "," : "").append("{adType:").append(t).append(",probability:100}");
        }
        return s.toString();
    }

    /** Ad settings for the manifest's app id; no eject times, so the chain runs without delay. */
    private static String settings(String status, String start, String after) {
        return "{'demo-app-001':{status:'" + status + "',start:{probability:100," + start + "},after:{" + after
                + "},resource:[" + res("a", "c", 1, 0) + "," + res("Y", "g", 0, 1) + "]}}";
    }

    /** A platform's resource: app id p+"a", package p, ad ids p+"s" / "i" / "r" / "f", the two video screen flags. */
    private static String res(String code, String p, int rewardScreen, int fullScreen) {
        // Example: res("a", "c", 1, 0) gives appId "ca", package "c", ad ids "cs", "ci", "cr",
        // "cf", reward flag 1, full-screen flag 0.
        return "{resourceName:'" + code + "',appId:'" + p + "a',appName:'N',packageCode:'" + p + "',adList:[{adType:'StartUp',adId:'" + p
                + "s'},{adType:'TableScreen',adId:'" + p + "i'},{adType:'JLVideo',adId:'" + p + "r',adScreenType:" + rewardScreen
                + "},{adType:'AllVideo',adId:'" + p + "f',adScreenType:" + fullScreen + "}]}";
    }

    private String serve(String settings) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = AdServer.start(0, settings);
        return server.baseUrl();
    }

    private Activity launch(String url) {
        if (current != null) {
            step(); // the main screen that the last launch opened
        }
        Context c = RuntimeEnvironment.getApplication();
        // The app reads the server URL from the "tools-url" meta-data, so it is rewritten before
        // each launch.
        shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName()).applicationInfo.metaData.putString("tools-url", url);
        return current = Robolectric.buildActivity(MyAdvertActivity.class).setup().get();
    }

    /** Waits for an ad (a showing dialog, else the splash in the screen), taps its label, presses its one button; its label. */
    private String ad(int taps) throws InterruptedException {
        View[] label = new View[1];
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A showing dialog wins; otherwise the splash sits in the activity's own window.
            label[0] = (d != null && d.isShowing() ? d.getWindow() : current.getWindow()).getDecorView().findViewById(android.R.id.text1);
            return label[0] != null;
        });
        for (int i = 0; i < taps; i++) {
            label[0].performClick();
        }
        ((View) label[0].getParent()).findViewById(android.R.id.button1).performClick();
        return ((TextView) label[0]).getText().toString();
    }

    /** Opens the screen that the app started, then runs what waits on the main looper. */
    private void step() {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            assertEquals(JZWActivity.class.getName(), next.getComponent().getClassName());
            current = Robolectric.buildActivity(JZWActivity.class, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 200 rounds of about 50 ms, roughly 10 s, then fails on the assert.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            step();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the stand-in received each "key=count" at least count times, then checks the counts. */
    private void reports(String spec) throws InterruptedException {
        String[] items = spec.split(",");
        until(() -> {
            for (String k : items) {
                // Waits for at least each count, then the check below demands it exactly, so extra
                // reports fail too.
                if (n(k.split("=")[0]) < Integer.parseInt(k.split("=")[1])) {
                    return false;
                }
            }
            return true;
        });
        for (String k : items) {
            assertEquals(k, k.split("=")[1], "" + n(k.split("=")[0]));
        }
    }

    /** How often the stand-in received a report: "type adType resCode", "resName adType status package" or "sdk". */
    private int n(String key) {
        List<String> seen = new ArrayList<>();
        for (JSONObject r : server.reports()) {
            // Keys look like "a StartUp 0 c", "click StartUp a", or "sdk" for anything else.
            seen.add(r.has("recordStatus") ? r.optString("resourceName") + " " + r.optString("adType") + " " + r.optInt("recordStatus")
                    + " " + r.optString("packageCode") : r.has("reportType") ? r.optString("reportType") + " " + r.optString("adType")
                    + " " + r.optString("resCode") : "sdk");
        }
        return Collections.frequency(seen, key);
    }
}
