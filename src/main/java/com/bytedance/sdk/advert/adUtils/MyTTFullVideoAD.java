package com.bytedance.sdk.advert.adUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.Utils.AdvertHttps;
import com.bytedance.sdk.Utils.CheckNet;
import com.bytedance.sdk.Utils.DataParams;
import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.advert.adlistener.MyFullVideoADListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Loads a full-screen video for a placement id and shows it as soon as it loads.
 */
public class MyTTFullVideoAD {

    private static TTAdNative mTTAdNative;

    private static AdSlot adSlot;

    public static void startFullVideo(Activity activity, String sId, int orientation, MyFullVideoADListener fullVideoADListener) {
        // A null activity is also reported as NET_ERROR, and nothing is requested.
        if (activity == null || !CheckNet.checknet(activity)) {
            if (fullVideoADListener != null) {
                fullVideoADListener.onError(MessageInfo.NET_ERROR.getCode(), MessageInfo.NET_ERROR.getMessage());
            }
            return;
        }

        // Checked after the network check, so with no network an empty id still reports NET_ERROR.
        if (TextUtils.isEmpty(sId)) {
            if (fullVideoADListener != null) {
                fullVideoADListener.onError(MessageInfo.CSJ_FULLVIDEO_ID_EMPTY.getCode(), MessageInfo.CSJ_FULLVIDEO_ID_EMPTY.getMessage());
            }
            return;
        }

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(activity);

        // A new native loader is created on every call and replaces the static one.
        mTTAdNative = ttAdManager.createAdNative(activity);

        // Any orientation other than VIDEO_VERTICAL or VIDEO_HORIZONTAL falls back to
        // VIDEO_VERTICAL.
        adSlot = new AdSlot.Builder()
                .setCodeId(sId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation((orientation == DataParams.VIDEO_VERTICAL || orientation == DataParams.VIDEO_HORIZONTAL) ? orientation : DataParams.VIDEO_VERTICAL)
                .build();

        // Reported through AdvertHttps.deilError, not through fullVideoADListener.
        if (mTTAdNative == null || adSlot == null) {
            AdvertHttps.deilError(activity, MessageInfo.FULLVIDEO_ADFAILD_ERROR);//load faild
            return;
        }

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (fullVideoADListener != null) {
                    fullVideoADListener.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (fullVideoADListener != null) {
                    fullVideoADListener.onAdLoaded();
                }

                // onAdLoaded fires before binding, so the listener hears of the load before any
                // show event.
                bindFullVideo(activity, ad, fullVideoADListener);
            }

            @Override
            public void onFullScreenVideoCached() {
                if (fullVideoADListener != null) {
                    fullVideoADListener.onVideoCached();
                }
            }
        });
    }

    /**
     * Binds interaction events and then shows the ad on the UI thread.
     */
    private static void bindFullVideo(Activity activity, TTFullScreenVideoAd ad, MyFullVideoADListener fullVideoADListener) {
        // Every callback checks for null, so a null listener is allowed and events are dropped.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (fullVideoADListener != null) {
                    fullVideoADListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (fullVideoADListener != null) {
                    fullVideoADListener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose() {
                if (fullVideoADListener != null) {
                    fullVideoADListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (fullVideoADListener != null) {
                    fullVideoADListener.onVideoComplete();
                }
            }

            // Skips are not forwarded because the listener has no matching method.
            @Override
            public void onSkippedVideo() {

            }
        });

        // Posted to the UI thread so showing works whichever thread delivered the load callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.showFullScreenVideoAd(activity);
            }
        });
    }
}
