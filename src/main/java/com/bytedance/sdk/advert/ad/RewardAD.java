package com.bytedance.sdk.advert.ad;

import android.app.Activity;

import com.bytedance.sdk.Utils.ContextBean;
import com.bytedance.sdk.Utils.DataParams;
import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.advert.adUtils.MyTTRewardAD;
import com.bytedance.sdk.advert.adlistener.MyRewardADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 激励视频：按概率决定是否请求，按平台分发
 */
public class RewardAD {

    /**
     * Static so the listener can reach the ad to show it on load; each call replaces it.
     */
    private static RewardVideoAD gdtRewardAD;

    public static void RewardShow(int type, double probability, String id, int orientation, String rewardName, int rewardAmount, MyRewardADListener listener) {
        // probability is a fraction in [0, 1]. A miss goes to onError with AD_PROBABILITY_MISS and
        // no ad is requested.
        if (Math.random() >= probability) {
            listener.onError(MessageInfo.AD_PROBABILITY_MISS.getCode(), MessageInfo.AD_PROBABILITY_MISS.getMessage());
            return;
        }
        Activity activity = ContextBean.getInstance().getActivity();
        // orientation, rewardName and rewardAmount are used only on the CSJ path below.
        if (type == DataParams.TYPE_GDT) {
            gdtRewardAD = new RewardVideoAD(activity, id, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    listener.onAdLoaded();
                    // Shown as soon as it loads, so onVideoCached may arrive after showing has
                    // started.
                    gdtRewardAD.showAD(activity);
                }

                @Override
                public void onVideoCached() {
                    listener.onVideoCached();
                }

                @Override
                public void onADShow() {
                    listener.onAdShow();
                }

                @Override
                public void onADClick() {
                    listener.onAdVideoBarClick();
                }

                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                }

                @Override
                public void onReward() {
                    listener.onReward();
                }

                @Override
                public void onADClose() {
                    listener.onAdClose();
                }

                @Override
                public void onError(AdError error) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            });
            gdtRewardAD.loadAD();
        } else {
            MyTTRewardAD.startRewardVideo(activity, id, orientation, rewardName, rewardAmount, listener);
        }
    }
}
