// Stand-in for the CSJ ad SDK's manager (not vendor code).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /** The stand-in needs no runtime permission, so there is nothing to ask for. */
    public void requestPermissionIfNecessary(Context context) {
        android.util.Log.i("TTAdSdk", "no permission needed by the stand-in");
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
