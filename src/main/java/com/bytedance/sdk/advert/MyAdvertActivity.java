package com.bytedance.sdk.advert;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.Utils.AdvertHttps;
import com.bytedance.sdk.Utils.AdvertSp;
import com.bytedance.sdk.Utils.ContextBean;
import com.bytedance.sdk.Utils.MetaDataUtil;
import com.bytedance.sdk.Utils.gson.Gson;
import com.bytedance.sdk.advert.bean.AdStartBean;

/**
 * 描述：开屏页，广告流程的起点
 */
public class MyAdvertActivity extends Activity {
    private FrameLayout splashLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so the ad classes, which read the activity from ContextBean, use this
        // screen.
        ContextBean.getInstance().setActivity(this);
        splashLayout = new FrameLayout(this);
        setContentView(splashLayout);

        // 广告平台地址来自清单的tools-url
        AdvertSp.setSpUrl(MetaDataUtil.getBaseUrl(this));
        // Only success is handled here; the ad flow starts once the response JSON is parsed into
        // AdStartBean.
        AdvertHttps.loadAdvertForSw(this, MetaDataUtil.getAppId(this), new AdvertHttps.AdvertNetworkResultCallBack() {
            @Override
            public void success(String resultStr) {
                AdStartBean bean = new Gson().fromJson(resultStr, AdStartBean.class);
                AdvertMain.advertInit(MyAdvertActivity.this, bean, splashLayout);
            }
        });
    }
}
