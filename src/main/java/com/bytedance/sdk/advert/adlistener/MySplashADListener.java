package com.bytedance.sdk.advert.adlistener;

/**
 * 开屏广告回调
 */
public interface MySplashADListener {
    void onADDismissed();

    void onAdShow();

    void onAdClick();

    /**
     * Receives MessageInfo codes or the ad platform's own error codes.
     */
    void onError(int code, String message);

    void onADLoaded();
}
