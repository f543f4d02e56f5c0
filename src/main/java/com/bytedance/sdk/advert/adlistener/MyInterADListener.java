package com.bytedance.sdk.advert.adlistener;

/**
 * 插屏广告回调
 */
public interface MyInterADListener {
    /**
     * Receives MessageInfo codes or the ad platform's own error codes.
     */
    void onError(int code, String message);

    void onAdLoaded();

    void onAdDismiss();

    void onAdShow();

    void onAdClick();
}
