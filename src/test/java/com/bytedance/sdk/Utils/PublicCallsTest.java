package com.bytedance.sdk.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.Utils.adss.ArithUtil;
import com.bytedance.sdk.Utils.adss.RandomNumUtil;
import com.bytedance.sdk.advert.PermissionMessage.OtherUtil;
import com.bytedance.sdk.openadsdk.component.splash.u;
import com.dfgdhsd.sfdxhf.R;
import com.touchtech.bbword.JZWActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    /** A report sent through AdvertHttps reaches the ad server as the request AdvertParams builds. */
    @Test
    public void reportReachesTheAdServer() throws Exception {
        // JZWActivity's onCreate hands an activity to ContextBean before any report is sent.
        Robolectric.buildActivity(JZWActivity.class).setup();
        // Port 0 lets the system choose a free port; baseUrl() carries the one chosen.
        AdServer server = AdServer.start(0, "{}");
        try {
            AdvertSp.setSpUrl(server.baseUrl());
            // reportClick returns before the report arrives, so the loop polls up to 100 x 50 ms =
            // 5 s.
            AdvertHttps.reportClick("app-1", "JLVideo", "Y");
            List<JSONObject> reports = server.reports();
            for (int i = 0; i < 100 && reports.isEmpty(); i++) {
                Thread.sleep(50);
                reports = server.reports();
            }
            // With nothing received after 5 s, get(0) throws and the test fails here.
            JSONObject report = reports.get(0);
            assertEquals("requestReverse", report.getString("requestType"));
            assertEquals("click", report.getString("reportType"));
            assertEquals("JLVideo", report.getString("adType"));
            assertEquals("Y", report.getString("resCode"));
            assertEquals("app-1", report.getString("appId"));
        } finally {
            server.stop();
        }
        // The envelope: requestData is itself encrypted under the day's key.
        JSONObject envelope = new JSONObject(u.decrypt(AdvertParams.requestParamsForCheckedAppId("app-2"), AdvertParams.getKey()));
        assertEquals("checkedApp", envelope.getString("requestType"));
        assertEquals("app-2", new JSONObject(u.decrypt(envelope.getString("requestData"), AdvertParams.getKey())).getString("appId"));
    }

    /** The helpers as the screens and the ad layer call them. */
    @Test
    public void helpersAnswerAsTheirCallersExpect() throws Exception {
        Activity activity = Robolectric.buildActivity(JZWActivity.class).setup().get();
        assertEquals("demo-app-001", MetaDataUtil.getAppId(activity));
        assertEquals("user", MetaDataUtil.getUserType(activity));
        assertFalse(MetaDataUtil.isPop(activity));
        // A null context gives null instead of throwing.
        assertNull(MetaDataUtil.getBaseUrl(null));
        assertEquals(R.layout.tt_activity_agreement, ResourceHelp.getLayoutId(activity, "tt_activity_agreement"));
        assertEquals("示例应用", ResourceHelp.getString(activity, "app_name"));
        assertEquals("示例应用", OtherUtil.getAppName(activity));
        assertEquals("本产品", OtherUtil.getAppName(null));
        assertEquals(1, OtherUtil.getPermissionGroups(activity).size());
        assertTrue(CheckNet.checknet(activity));
        double density = activity.getResources().getDisplayMetrics().density;
        // Same rounding as the helper: at density 1.5, 100 / 1.5 + 0.5 = 67.17, truncated to 67.
        assertEquals((int) (100 / density + 0.5f), pxTodp.px2dip(activity, 100));
        assertEquals(0, pxTodp.px2dip(null, 100));

        // Not a plain remainder: 5 over 3 gives 1, and an exact multiple gives 2 rather than 0.
        assertEquals(1, ArithUtil.getSurplus(5, 3));
        assertEquals(2, ArithUtil.getSurplus(3, 3));
        // Delta 0 demands exactly 0.3, which plain double addition misses (0.30000000000000004).
        assertEquals(0.3, ArithUtil.add(0.1, 0.2), 0);
        // div rounds to two places: 2 / 3 gives 0.67.
        assertEquals(0.67, ArithUtil.div(2, 3), 0);
        Set<Integer> drawn = new HashSet<>();
        // 300 draws hit all three values in practice, and the set check proves both bounds are
        // inclusive.
        for (int i = 0; i < 300; i++) {
            drawn.add(RandomNumUtil.getRandomInt(1, 3));
        }
        assertEquals(Set.of(1, 2, 3), drawn);

        SPUtil sp = new SPUtil("helpers", Activity.MODE_PRIVATE);
        sp.put("n", 7);
        assertEquals(7, sp.getInt("n", 0));
        sp.clear();
        assertFalse(sp.contains("n"));

        // TimerUitls: 0 runs at once on the caller's thread, a delay runs later on another thread.
        Thread[] ran = new Thread[2];
        // ran[0] is set before delayDo returns only if a zero delay runs the task inline.
        TimerUitls.delayDo(0, () -> ran[0] = Thread.currentThread());
        assertEquals(Thread.currentThread(), ran[0]);
        CountDownLatch later = new CountDownLatch(1);
        TimerUitls.delayDo(1, () -> {
            ran[1] = Thread.currentThread();
            later.countDown();
        });
        // Checked right after delayDo returns: the delayed task must not have run yet.
        assertNull(ran[1]);
        assertTrue(later.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), ran[1]);
    }
}
