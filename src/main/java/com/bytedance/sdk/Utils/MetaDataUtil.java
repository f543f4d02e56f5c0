package com.bytedance.sdk.Utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtil{
    private static final String Meta_advert = "tools-advert";
    private static final String Meta_url = "tools-url";
    private static final String Meta_type = "tools-type";
    private static final String Meta_pop = "tools-pop";

    /**
     * 获取APPID
     */
    public static String getAppId(Activity activity){
        return getMetaData(activity,Meta_advert);
    }

    /**
     * 获取URL
     */
    public static String getBaseUrl(Activity activity){
        return getMetaData(activity,Meta_url);
    }

    /**
     * 获取APP账户类型
     */
    public static String getUserType(Activity activity){
        return getMetaData(activity,Meta_type);
    }

    /**
     * 判断tools-pop是否为y
     */
    public static boolean isPop(Activity activity){
        String temp= getMetaData(activity,Meta_pop);
        if ("y".equals(temp)) {
            return true;
        } else {
            return false;
        }
    }

    private static String getMetaData(Activity activity,String metaName) {
        String result = null;
        if (activity == null) {
            MyLog.e(MessageInfo.METADATAUTIL_ACTIVITY_NULL.getMessage());
            return null;
        }
        try {
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(activity.getPackageName(),PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            result =bundle.getString(metaName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
