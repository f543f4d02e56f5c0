// Stand-in for the CSJ ad SDK's ad loader (not vendor code). Every load answers on the main
// thread: an error before init or while a test makes loads fail, else a placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.AdPlaceholder;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    /** Tells the listener the error and returns true when this load can't be served. */
    private static boolean failed(ErrorListener listener) {
        if (TTAdSdk.config == null) {
            listener.onError(4000, "SDK未初始化");
            return true;
        }
        if (TTAdSdk.failCode != 0) {
            listener.onError(TTAdSdk.failCode, TTAdSdk.failMessage);
            return true;
        }
        return false;
    }

    /**
     * The timeout is ignored and onTimeout is never called here; the real SDK calls it when
     * loading overruns.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        AdPlaceholder.post(() -> {
            if (!failed(listener)) {
                listener.onSplashAdLoad(new TTSplashAd(context, adSlot));
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        AdPlaceholder.post(() -> {
            if (!failed(listener)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(adSlot)));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            if (!failed(listener)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            if (!failed(listener)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adSlot));
                listener.onFullScreenVideoCached();
            }
        });
    }
}
