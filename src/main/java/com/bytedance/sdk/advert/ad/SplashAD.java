package com.bytedance.sdk.advert.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.Utils.ContextBean;
import com.bytedance.sdk.Utils.DataParams;
import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.advert.adUtils.MyTTSplashAD;
import com.bytedance.sdk.advert.adlistener.MySplashADListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 开屏广告：按概率决定是否请求，按平台分发
 */
public class SplashAD {

    public static void splashShow(int type, double probability, String id, FrameLayout splashLayout, MySplashADListener listener) {
        // The ad is requested only when the draw falls under the probability (a fraction).
        if (Math.random() >= probability) {
            listener.onError(MessageInfo.AD_PROBABILITY_MISS.getCode(), MessageInfo.AD_PROBABILITY_MISS.getMessage());
            return;
        }
        // Null if no activity has been set in ContextBean yet.
        Activity activity = ContextBean.getInstance().getActivity();
        if (type == DataParams.TYPE_GDT) {
            // No reference is kept; fetchAndShowIn places the ad directly inside splashLayout.
            new com.qq.e.ads.splash.SplashAD(activity, id, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    listener.onADDismissed();
                }

                @Override
                public void onNoAD(AdError error) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }

                @Override
                public void onADPresent() {
                    listener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    listener.onAdClick();
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    listener.onADLoaded();
                }
            }, 6000).fetchAndShowIn(splashLayout);
        } else {
            // Any type other than TYPE_GDT goes to the CSJ path.
            MyTTSplashAD.startSplash(activity, splashLayout, id, listener);
        }
    }
}
