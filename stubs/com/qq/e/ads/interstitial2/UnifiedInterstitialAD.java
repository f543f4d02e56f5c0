// Stand-in for the GDT ad SDK's interstitial and full-screen video ad (not vendor code): a load
// answers onADReceive or onNoAD; showing it is a placeholder dialog, a tap is a click, its close
// control closes it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            AdError error = GDTAdSdk.loadError();
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADReceive();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        AdPlaceholder.showDialog(activity, Color.rgb(0, 131, 143), "广点通插屏广告\n" + posId,
                listener::onADExposure, listener::onADClicked, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        AdPlaceholder.showDialog(activity, Color.rgb(173, 20, 87), "广点通全屏视频\n" + posId,
                listener::onADExposure, listener::onADClicked, listener::onADClosed);
    }
}
