package com.bytedance.sdk.Utils;

import android.app.Activity;

/**
 * 保存当前界面的Activity，供SP、广告等调用
 */
public class ContextBean {
    private static ContextBean contextBean = null;
    private Activity activity;

    public static ContextBean getInstance() {
        if (contextBean == null) {
            // Created on the first call and shared after that.
            contextBean = new ContextBean();
        }
        return contextBean;
    }

    public Activity getActivity() {
        // Null until setActivity is called; ad classes read it at request time.
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
