// Stand-in for the GDT ad SDK's entry point (not vendor code). Loads fail until init is called;
// a test may make every load fail with failLoads(code, message) and undo it with failLoads(0, null).
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    private static String appId;
    private static int failCode;
    private static String failMessage;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static void failLoads(int code, String message) {
        failCode = code;
        failMessage = message;
    }

    /** The error for a load that can't be served now, or null. */
    public static AdError loadError() {
        if (appId == null) {
            return new AdError(5000, "SDK未初始化");
        }
        return failCode == 0 ? null : new AdError(failCode, failMessage);
    }
}
