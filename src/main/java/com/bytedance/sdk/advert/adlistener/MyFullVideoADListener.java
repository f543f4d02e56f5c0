package com.bytedance.sdk.advert.adlistener;

/**
 * 全屏视频回调
 */
public interface MyFullVideoADListener {
    /**
     * Also receives probability misses, NET_ERROR and empty-id codes from MessageInfo.
     */
    void onError(int code, String message);

    void onVideoComplete();

    void onVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onAdLoaded();
}
