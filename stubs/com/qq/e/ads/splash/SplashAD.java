// Stand-in for the GDT ad SDK's splash ad (not vendor code): a placeholder view in the container;
// a tap is a click, its skip control dismisses it.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * fetchDelay is ignored here; the GDT SDK uses it as the fetch timeout.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdPlaceholder.post(() -> {
            AdError error = GDTAdSdk.loadError();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            container.removeAllViews();
            container.addView(AdPlaceholder.view(activity, Color.rgb(239, 108, 0), "广点通开屏广告\n" + posId, "跳过",
                    listener::onADClicked, () -> {
                        container.removeAllViews();
                        listener.onADDismissed();
                    }));
            listener.onADPresent();
        });
    }
}
