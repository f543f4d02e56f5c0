// Stand-in for the CSJ ad SDK's splash ad (not vendor code): a placeholder view; on screen it
// tells onAdShow and counts down 5 s to onAdTimeOver, a tap is a click, its skip control ends it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdPlaceholder;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, AdSlot adSlot) {
        view = AdPlaceholder.view(context, Color.rgb(198, 40, 40), "穿山甲开屏广告\n" + adSlot.codeId, "跳过",
                () -> listener.onAdClicked(getSplashView(), 0), () -> {
                    getSplashView().removeCallbacks(timeOver);
                    listener.onAdSkip();
                });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.postDelayed(timeOver, 5000);
                if (listener != null) {
                    listener.onAdShow(view, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (view.isAttachedToWindow()) {
            listener.onAdShow(view, 0);
        }
    }
}
