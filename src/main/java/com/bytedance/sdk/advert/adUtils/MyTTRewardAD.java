/*
 * Requests a rewarded video for a slot id and shows it as soon as it loads, relaying its lifecycle
 * to a MyRewardADListener. startRewardVideo validates the activity, network and id, then builds
 * the request with the caller's reward name, amount and orientation before starting an
 * asynchronous load. When the SDK delivers the ad, bindRewardVideo attaches the interaction
 * listener first and then posts showRewardVideoAd to the UI thread. The loader and slot are static
 * fields that each call replaces.
 */
package com.bytedance.sdk.advert.adUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.Utils.AdvertHttps;
import com.bytedance.sdk.Utils.CheckNet;
import com.bytedance.sdk.Utils.DataParams;
import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.advert.adlistener.MyRewardADListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class MyTTRewardAD {

    private static TTAdNative mTTAdNative;

    private static AdSlot adSlot;


    /**
     * rewardName and rewardAmount go into the ad request unchanged.
     */
    public static void startRewardVideo(Activity activity, String sId, int orientation, String rewardName, int rewardAmount, MyRewardADListener rewardADListener) {
        // A null activity or no network gives NET_ERROR, and an empty id gives CSJ_JL_ID_EMPTY. In
        // both cases nothing is loaded, and a null listener hears nothing.
        if (activity == null || !CheckNet.checknet(activity)) {
            if (rewardADListener != null) {
                rewardADListener.onError(MessageInfo.NET_ERROR.getCode(), MessageInfo.NET_ERROR.getMessage());
            }

            return;
        }

        if (TextUtils.isEmpty(sId)) {
            if (rewardADListener != null) {
                rewardADListener.onError(MessageInfo.CSJ_JL_ID_EMPTY.getCode(), MessageInfo.CSJ_JL_ID_EMPTY.getMessage());
            }
            return;
        }

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(activity);

        mTTAdNative = ttAdManager.createAdNative(activity);

        // Orientation is clamped: only DataParams.VIDEO_VERTICAL or VIDEO_HORIZONTAL pass through,
        // and any other value falls back to VIDEO_VERTICAL.
        adSlot = new AdSlot.Builder()
                .setCodeId(sId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(rewardName)
                .setRewardAmount(rewardAmount)
                .setUserID("")
                .setOrientation((orientation == DataParams.VIDEO_VERTICAL || orientation == DataParams.VIDEO_HORIZONTAL) ? orientation : DataParams.VIDEO_VERTICAL)
                .setMediaExtra("media_extra")
                .build();

        // This failure is reported through AdvertHttps.deilError only; the listener is not told.
        if (mTTAdNative == null || adSlot == null) {
            AdvertHttps.deilError(activity, MessageInfo.REWARDVIDEO_ADFAILD_ERROR);//load faild
            return;
        }

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (rewardADListener != null) {
                    rewardADListener.onError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // onAdLoaded is sent and the show is started right away; neither waits for
                // onRewardVideoCached.
                if (rewardADListener != null) {
                    rewardADListener.onAdLoaded();
                }

                bindRewardVideo(activity, ad, rewardADListener);
            }

            // This only notifies the caller and has no bearing on when the video is shown.
            @Override
            public void onRewardVideoCached() {
                if (rewardADListener != null) {
                    rewardADListener.onVideoCached();
                }
            }
        });
    }

    private static void bindRewardVideo(Activity activity, TTRewardVideoAd ttrewardvideoAd, MyRewardADListener rewardADListener) {
        // The listener is attached before the show is posted below, so it is in place when
        // playback starts.
        ttrewardvideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (rewardADListener != null) {
                    rewardADListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (rewardADListener != null) {
                    rewardADListener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose() {
                if (rewardADListener != null) {
                    rewardADListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (rewardADListener != null) {
                    rewardADListener.onVideoComplete();
                }
            }

            // The SDK supplies no detail here, so a fixed REWARD_UNKNOW_ERROR code and message are
            // sent instead.
            @Override
            public void onVideoError() {
                if (rewardADListener != null) {
                    rewardADListener.onError(MessageInfo.REWARD_UNKNOW_ERROR.getCode(), MessageInfo.REWARD_UNKNOW_ERROR.getMessage());
                }
            }

            // Only a verified view is rewarded.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // The verified amount, name and error fields are dropped, because onReward takes
                // no arguments.
                if (rewardVerify && rewardADListener != null) {
                    rewardADListener.onReward();
                }
            }

            @Override
            public void onSkippedVideo() {

            }
        });

        // runOnUiThread makes the show run on the UI thread whichever thread delivered the load
        // callback; if this is already the UI thread, it runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ttrewardvideoAd.showRewardVideoAd(activity);
            }
        });
    }
}
