package com.bytedance.sdk.advert.ad;

import android.app.Activity;

import com.bytedance.sdk.Utils.ContextBean;
import com.bytedance.sdk.Utils.DataParams;
import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.advert.adUtils.MyTTInterAD;
import com.bytedance.sdk.advert.adlistener.MyInterADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 插屏广告：按概率决定是否请求，按平台分发
 */
public class InterAD {

    /**
     * Static so the listener can reach the ad to show it once received; each call replaces it.
     */
    private static UnifiedInterstitialAD gdtInterAD;

    public static void InterShow(int type, double probability, String id, MyInterADListener listener) {
        // probability is a fraction in [0, 1]. A miss goes to onError with AD_PROBABILITY_MISS and
        // no ad is requested.
        if (Math.random() >= probability) {
            listener.onError(MessageInfo.AD_PROBABILITY_MISS.getCode(), MessageInfo.AD_PROBABILITY_MISS.getMessage());
            return;
        }
        Activity activity = ContextBean.getInstance().getActivity();
        // Any type other than TYPE_GDT goes to the CSJ path.
        if (type == DataParams.TYPE_GDT) {
            gdtInterAD = new UnifiedInterstitialAD(activity, id, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    listener.onAdLoaded();
                    // Shown immediately after onAdLoaded is forwarded.
                    gdtInterAD.show();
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
                    listener.onAdClick();
                }

                @Override
                public void onADClosed() {
                    listener.onAdDismiss();
                }
            });
            gdtInterAD.loadAD();
        } else {
            MyTTInterAD.startInter(activity, id, listener);
        }
    }
}
