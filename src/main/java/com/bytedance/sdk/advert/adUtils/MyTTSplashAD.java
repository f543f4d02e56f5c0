/*
 * Loads a full-screen splash ad into a FrameLayout supplied by the caller and reports load, show,
 * click, error and dismissal to a MySplashADListener. startSplash validates its input, sizes the
 * request to the screen in pixels, makes the layout visible and starts an asynchronous load with a
 * time limit. On success, the ad's view replaces whatever the layout held and an interaction
 * listener is attached. Error, timeout, skip and the end of the countdown each empty the layout.
 * The loader, slot and screen size live in static fields that each call overwrites.
 */
package com.bytedance.sdk.advert.adUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.Utils.AdvertHttps;
import com.bytedance.sdk.Utils.CheckNet;
import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.advert.adlistener.MySplashADListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class MyTTSplashAD {

    private static TTAdNative mTTAdNative;

    private static AdSlot adSlot;

    /**
     * Screen size in pixels from the latest startSplash call, passed as the accepted image size.
     */
    private static int width, height;

    public static void startSplash(Activity activity, FrameLayout mSplashLayout, String sId, MySplashADListener lisenter) {
        // Unlike the interaction and reward loaders, a missing listener here sends the error to
        // AdvertHttps.deilError instead of dropping it.
        if (activity == null || !CheckNet.checknet(activity)) {
            if (lisenter != null) {
                lisenter.onError(MessageInfo.NET_ERROR.getCode(), MessageInfo.NET_ERROR.getMessage());
            } else {
                AdvertHttps.deilError(activity, MessageInfo.NET_ERROR);
            }
            return;
        }

        if (TextUtils.isEmpty(sId)) {
            if (lisenter != null) {
                lisenter.onError(MessageInfo.CSJ_SPLASH_ID_EMPTY.getCode(), MessageInfo.CSJ_SPLASH_ID_EMPTY.getMessage());
            } else {
                AdvertHttps.deilError(activity, MessageInfo.CSJ_SPLASH_ID_EMPTY);
            }
            return;
        }

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        // The layout is made visible before the request. This code never hides it again; it only
        // empties it on failure or dismissal.
        mSplashLayout.setVisibility(View.VISIBLE);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(activity);

        //step2:创建TTAdNative对象，用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(activity);

        //step3:创建开屏广告请求参数AdSlot
        adSlot = new AdSlot.Builder()
                .setCodeId(sId) //广告位id
                .setImageAcceptedSize(width, height) //屏幕宽高
                .setSupportDeepLink(true)
                .build();

        // This path reports only through AdvertHttps.deilError, even when a listener was given.
        if (mTTAdNative == null || adSlot == null) {
            AdvertHttps.deilError(activity, MessageInfo.SPLASH_ADFAILD_ERROR);//load faild
            return;
        }

        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The layout is cleared first so nothing is left in it, then the SDK code and
                // message are forwarded.
                mSplashLayout.removeAllViews();
                if (lisenter != null) {
                    lisenter.onError(code, message);
                }
            }

            // This fires when loading runs past the 6000 limit passed to loadSplashAd. The caller
            // gets SPLASH_TIMEOUT_ERROR, and then the layout is cleared.
            @Override
            public void onTimeout() {
                if (lisenter != null) {
                    lisenter.onError(MessageInfo.SPLASH_TIMEOUT_ERROR.getCode(), MessageInfo.SPLASH_TIMEOUT_ERROR.getMessage());
                }

                mSplashLayout.removeAllViews();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad is a failed load.
                if (ad == null) {
                    // This goes through this listener's own onError, which also clears the layout.
                    onError(MessageInfo.SPLASH_ADFAILD_ERROR.getCode(), MessageInfo.SPLASH_ADFAILD_ERROR.getMessage());
                    return;
                }

                if (lisenter != null) {
                    lisenter.onADLoaded();
                }

                View view = ad.getSplashView();
                // Removing first leaves the splash view as the layout's only child, even if the
                // layout already held views.
                mSplashLayout.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashLayout.addView(view);

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (lisenter != null) {
                            lisenter.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (lisenter != null) {
                            lisenter.onAdShow();
                        }
                    }

                    // Skip and the end of the countdown both dismiss the ad.
                    @Override
                    public void onAdSkip() {
                        mSplashLayout.removeAllViews();
                        if (lisenter != null) {
                            lisenter.onADDismissed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        // Delegating makes the end of the countdown clear the layout and send
                        // onADDismissed in exactly the same way as a skip.
                        onAdSkip();
                    }
                });
            }
        }, 6000);
    }

    private static void initSplash(Activity activity, String sId, FrameLayout mSplashLayout, MySplashADListener lisenter) {

    }

}
