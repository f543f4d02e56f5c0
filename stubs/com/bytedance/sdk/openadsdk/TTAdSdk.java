// Stand-in for the CSJ ad SDK's entry point (not vendor code). Loads fail until init is called;
// a test may make every load fail with failLoads(code, message) and undo it with failLoads(0, null),
// and have reward videos report a failed reward verification with verifyRewards(false).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static TTAdConfig config;
    static int failCode;
    static String failMessage;
    static boolean rewardVerify = true;
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static void failLoads(int code, String message) {
        failCode = code;
        failMessage = message;
    }

    public static void verifyRewards(boolean verify) {
        rewardVerify = verify;
    }
}
