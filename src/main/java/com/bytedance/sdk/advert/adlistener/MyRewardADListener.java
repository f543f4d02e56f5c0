package com.bytedance.sdk.advert.adlistener;

/**
 * 激励视频回调
 */
public interface MyRewardADListener {
    /**
     * Receives MessageInfo codes or the ad platform's own error codes.
     */
    void onError(int code, String message);

    void onReward();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoCached();

    void onAdLoaded();
}
