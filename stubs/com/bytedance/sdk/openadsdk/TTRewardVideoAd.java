// Stand-in for the CSJ ad SDK's reward video (not vendor code): a placeholder dialog; a tap is a
// click, its close control completes the video, verifies the reward (see TTAdSdk) and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import standin.AdPlaceholder;

public class TTRewardVideoAd {
    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        String label = "穿山甲激励视频\n" + adSlot.codeId + "\n" + AdPlaceholder.orientation(adSlot.orientation)
                + "\n" + adSlot.rewardName + " x" + adSlot.rewardAmount;
        AdPlaceholder.showDialog(activity, Color.rgb(46, 125, 50), label, listener::onAdShow, listener::onAdVideoBarClick, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(TTAdSdk.rewardVerify, adSlot.rewardAmount, adSlot.rewardName, 0, "");
            listener.onAdClose();
        });
    }
}
