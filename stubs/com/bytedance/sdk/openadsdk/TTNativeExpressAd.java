// Stand-in for the CSJ ad SDK's interstitial express ad (not vendor code): render() answers
// success, the ad shows as a placeholder dialog; a tap is a click, its close control ends it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import standin.AdPlaceholder;

public class TTNativeExpressAd {
    private final AdSlot adSlot;
    private AdInteractionListener listener;
    private int clicks;

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Hands over a null view; the real SDK passes the rendered ad view.
        AdPlaceholder.post(() -> listener.onRenderSuccess(null, 0, 0));
    }

    public void showInteractionExpressAd(Activity activity) {
        AdPlaceholder.showDialog(activity, Color.rgb(21, 101, 192), "穿山甲插屏广告\n" + adSlot.codeId,
                () -> listener.onAdShow(null, 0), () -> listener.onAdClicked(null, 0), () -> listener.onAdDismiss());
    }

    /** Counts a click that the app handed back. */
    public void setD() {
        clicks++;
    }
}
