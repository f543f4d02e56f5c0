/*
 * Loads one interaction express ad for a slot id and shows it as soon as it renders, passing each
 * stage to a MyInterADListener. startInter checks the activity, network and id, and sizes a square
 * slot from the screen before starting an asynchronous load. The load callback hands the first ad
 * to bindAdListener, which attaches the interaction listener before render() is called. A
 * successful render is what triggers showInteractionExpressAd. The loader, slot and current ad are
 * static fields, so each call replaces the ones left by the previous call.
 */
package com.bytedance.sdk.advert.adUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.Utils.AdvertHttps;
import com.bytedance.sdk.Utils.CheckNet;
import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.Utils.pxTodp;
import com.bytedance.sdk.advert.adlistener.MyInterADListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class MyTTInterAD {

    /**
     * Created afresh from the given activity on every startInter call; being static, it is shared
     * by all callers.
     */
    private static TTAdNative mTTAdNative;
    private static AdSlot adSlot;

    /**
     * Holds the first ad of the most recent successful load and is overwritten by each later load.
     */
    private static TTNativeExpressAd mTTAd;

    public static void startInter(Activity activity, String sId, MyInterADListener interLisener) {
        // Failed preconditions are reported through the listener and end the call: a null activity
        // or no network gives NET_ERROR, and an empty or null id gives CSJ_INTER_ID_EMPTY. With a
        // null listener these cases return silently.
        if (activity == null || !CheckNet.checknet(activity)) {
            if (interLisener != null) {
                interLisener.onError(MessageInfo.NET_ERROR.getCode(), MessageInfo.NET_ERROR.getMessage());
            }
            return;
        }

        if (TextUtils.isEmpty(sId)) {
            if (interLisener != null) {
                interLisener.onError(MessageInfo.CSJ_INTER_ID_EMPTY.getCode(), MessageInfo.CSJ_INTER_ID_EMPTY.getMessage());
            }
            return;
        }

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Raw pixel size of the default display, used only to derive the square slot size below.
        wm.getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;

        // Square ad size in dp: the shorter screen side minus a 200px margin
        int expressViewWidth = 0;
        // If the orientation is neither landscape nor portrait, expressViewWidth stays 0 and the
        // slot is requested with a 0 by 0 size.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            expressViewWidth = pxTodp.px2dip(activity, screenH - 200);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            expressViewWidth = pxTodp.px2dip(activity, screenW - 200);
        }

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(activity);

        mTTAdNative = ttAdManager.createAdNative(activity);

        adSlot = new AdSlot.Builder()
                .setCodeId(sId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewWidth)
                .setImageAcceptedSize(expressViewWidth, expressViewWidth)
                .build();

        // This failure goes only to AdvertHttps.deilError, so the caller's listener gets no
        // onError here.
        if (mTTAdNative == null || adSlot == null) {
            AdvertHttps.deilError(activity, MessageInfo.INTER_ADFAILD_ERROR);//load faild
            return;
        }

        // Loading is asynchronous; startInter returns before any of these callbacks run.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (interLisener != null) {
                    interLisener.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list is a failed load.
                if (ads == null || ads.size() == 0) {
                    // This calls the anonymous listener's own onError, so an empty result reaches
                    // the caller the same way as an SDK load error.
                    onError(MessageInfo.INTER_ADFAILD_ERROR.getCode(), MessageInfo.INTER_ADFAILD_ERROR.getMessage());
                    return;
                }
                // onAdLoaded fires before rendering, so the caller can receive onAdLoaded and then
                // a render error for the same ad.
                if (interLisener != null) {
                    interLisener.onAdLoaded();
                }
                mTTAd = ads.get(0);
                // The interaction listener is set before render() so that it is already in place
                // when the render result is reported.
                bindAdListener(activity, mTTAd, interLisener);
                mTTAd.render();
            }
        });
    }

    private static void bindAdListener(Activity activity, TTNativeExpressAd ad, MyInterADListener interLisener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                if (interLisener != null) {
                    interLisener.onAdDismiss();
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
                ad.setD();
                if (interLisener != null) {
                    interLisener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (interLisener != null) {
                    interLisener.onAdShow();
                }
            }

            // Render failures pass on the SDK's own code and message, swapped into the listener's
            // (code, message) order.
            @Override
            public void onRenderFail(View view, String message, int code) {
                if (interLisener != null) {
                    interLisener.onError(code, message);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The ad is shown only after rendering succeeds; the view and size arguments are
                // not used.
                ad.showInteractionExpressAd(activity);
            }
        });
    }
}
