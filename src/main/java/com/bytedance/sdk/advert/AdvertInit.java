package com.bytedance.sdk.advert;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.advert.bean.AdvertInitBean;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 三方广告SDK初始化：只初始化设置了AppId的平台
 */
public class AdvertInit {

    /**
     * Each platform starts only when its app id is non-empty, so either, both or neither may be
     * initialised.
     */
    public static void adInit(Activity activity, AdvertInitBean bean) {
        // 穿山甲
        if (!TextUtils.isEmpty(bean.getCsjAppId())) {
            // appName is passed as given.
            TTAdSdk.init(activity, new TTAdConfig.Builder()
                    .appId(bean.getCsjAppId())
                    .appName(bean.getAppName())
                    .build());
        }
        // 广点通
        if (!TextUtils.isEmpty(bean.getGdtAppId())) {
            GDTAdSdk.init(activity, bean.getGdtAppId());
        }
    }
}
