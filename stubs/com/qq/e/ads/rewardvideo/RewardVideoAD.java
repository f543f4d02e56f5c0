// Stand-in for the GDT ad SDK's reward video (not vendor code): a load answers onADLoad and
// onVideoCached or onError; showing it is a placeholder dialog, a tap is a click, its close
// control completes the video, grants the reward and closes it.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.graphics.Color;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            AdError error = GDTAdSdk.loadError();
            if (error != null) {
                listener.onError(error);
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        AdPlaceholder.showDialog(activity, Color.rgb(85, 139, 47), "广点通激励视频\n" + posId, listener::onADShow, listener::onADClick, () -> {
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        });
    }
}
