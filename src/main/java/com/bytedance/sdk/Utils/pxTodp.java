/*
 * Converts a pixel length to density-independent pixels using the activity's screen density.
 */
package com.bytedance.sdk.Utils;

import android.app.Activity;

public class pxTodp {

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Activity context, double pxValue) {
        if(context==null){
            MyLog.e(MessageInfo.ACTIVITY_NULL.getMessage());
            return 0;
        }
        double scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: 100 px at density 3.0 gives
        // 33.83, so 33.
        return (int) (pxValue / scale + 0.5f);
    }


}
