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
    public static String getAppId(Activity type){
        return getMetaData(type,Meta_advert);
    }

    /**
     * 获取URL
     */
    public static String getBaseUrl(Activity type){
        return getMetaData(type,Meta_url);
    }

    /**
     * 获取APP账户类型
     */
    public static String getUserType(Activity type){
        return getMetaData(type,Meta_type);
    }

    /**
     * 判断tools-pop是否为y
     */
    public static boolean isPop(Activity type){
        String temp= getMetaData(type,Meta_pop);
        if ("y".equals(temp)) {
            return true;
        } else {
            return false;
        }
    }

    private static String getMetaData(Activity type,String metaVaule) {
        String result = null;
        if (type == null) {
            MyLog.e(MessageInfo.METADATAUTIL_ACTIVITY_NULL.getMessage());
            return null;
        }
        try {
            PackageManager pm = type.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(type.getPackageName(),PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            result =bundle.getString(metaVaule);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
