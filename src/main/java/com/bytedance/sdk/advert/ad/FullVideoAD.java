package com.bytedance.sdk.advert.ad;

import android.app.Activity;

import com.bytedance.sdk.Utils.ContextBean;
import com.bytedance.sdk.Utils.DataParams;
import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.advert.adUtils.MyTTFullVideoAD;
import com.bytedance.sdk.advert.adlistener.MyFullVideoADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 全屏视频：按概率决定是否请求，按平台分发
 */
public class FullVideoAD {

    /**
     * Static so the listener can reach the ad to show it once received; each call replaces it.
     */
    private static UnifiedInterstitialAD gdtFullVideoAD;

    public static void FullVideoShow(int type, double probability, String id, int orientation, MyFullVideoADListener listener) {
        // probability is a fraction. 0 or less never requests, 1 or more always does, and 0.3
        // requests about 30% of the time. A miss is reported through onError.
        if (Math.random() >= probability) {
            listener.onError(MessageInfo.AD_PROBABILITY_MISS.getCode(), MessageInfo.AD_PROBABILITY_MISS.getMessage());
            return;
        }
        Activity activity = ContextBean.getInstance().getActivity();
        // Any type other than TYPE_GDT goes to the CSJ path.
        if (type == DataParams.TYPE_GDT) {
            gdtFullVideoAD = new UnifiedInterstitialAD(activity, id, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    listener.onAdLoaded();
                    // Shown as soon as it is received, on the activity captured when the call was
                    // made.
                    gdtFullVideoAD.showFullScreenAD(activity);
                }

                @Override
                public void onNoAD(AdError error) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }

                @Override
                public void onADExposure() {
                    listener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    listener.onAdVideoBarClick();
                }

                @Override
                public void onADClosed() {
                    listener.onAdClose();
                }
            });
            gdtFullVideoAD.loadFullScreenAD();
        } else {
            MyTTFullVideoAD.startFullVideo(activity, id, orientation, listener);
        }
    }
}
