// Stand-in for the CSJ ad SDK's full-screen video (not vendor code): a placeholder dialog; a tap
// is a click, its close control completes the video and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import standin.AdPlaceholder;

public class TTFullScreenVideoAd {
    private final AdSlot adSlot;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        String label = "穿山甲全屏视频\n" + adSlot.codeId + "\n" + AdPlaceholder.orientation(adSlot.orientation);
        AdPlaceholder.showDialog(activity, Color.rgb(106, 27, 154), label, listener::onAdShow, listener::onAdVideoBarClick, () -> {
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }
}
