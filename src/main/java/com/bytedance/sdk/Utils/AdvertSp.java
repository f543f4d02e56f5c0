package com.bytedance.sdk.Utils;

import android.content.Context;

public class AdvertSp {
    /*Base*/
    private static final String SP_NAME = "ad_sp";
    private static final int SP_MODE = Context.MODE_PRIVATE;
    /**
     * SP初始化数据
     */
    private static final String SP_URL = "url";
    private static final String SP_AGREEMENT="agreement_isagree";
    private static final String SP_RESULT="DATA_RESULT";

    private static final String APP_INSTALL="APP_Install";

    /*Count*/
    /**
     * APP打开次数
     */
    private static final String SP_APP_OPENCOUNT = "SP_APP_OPENCOUNT";
    private static final String SP_APP_OPEN_LASTTIME = "SP_APP_OPEN_LASTTIME";
    /**
     * Splash广告打开APP次数
     */
    private static final String SP_SPLASHADOPEN_AD_OPENCOUNT = "SP_SPLASHADOPEN_AD_OPENCOUNT";
    private static final String SP_SPLASHADOPEN_AD_APPOPENCOUNT = "SP_SPLASHADOPEN_AD_APPOPENCOUNT";
    /**
     * 桌面插屏广告打开APP次数
     */
    private static final String SP_TABLESCREEN_AD_OPENCOUNT = "SP_TABLESCREEN_AD_OPENCOUNT";
    private static final String SP_TABLESCREEN_AD_APPOPENCOUNT = "SP_TABLESCREEN_AD_APPOPENCOUNT";
    private static final String SP_JLVIDEO_AD_OPENCOUNT = "SP_JLVIDEO_AD_OPENCOUNT";
    private static final String SP_JLVIDEO_AD_APPOPENCOUNT = "SP_JLVIDEO_AD_APPOPENCOUNT";
    private static final String SP_ALLVIDEO_AD_OPENCOUNT = "SP_ALLVIDEO_AD_OPENCOUNT";
    private static final String SP_ALLVIDEO_AD_APPOPENCOUNT = "SP_ALLVIDEO_AD_APPOPENCOUNT";

    /*Code*/
    public static void setappInstall() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(APP_INSTALL,false);
    }

    public static boolean getIsFirst() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getBoolean(APP_INSTALL,true);
    }

    /* Url*/
    public static void setSpUrl(String url) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_URL,url);
    }

    public static String getSpUrl() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return  sp.getString(SP_URL,"")+"/rst/do/lpz/n";
    }

    public static String getSpSwUrl() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return  sp.getString(SP_URL,"")+"/li/op/c/lk/p";
    }

    /*Agreement*/
    public static void setAgreement_isAgree(boolean is) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_AGREEMENT,is);
    }

    public static boolean getAgreement_isAgree() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getBoolean(SP_AGREEMENT,false);
    }

    /*Result*/
    public static String getResultStr() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getString(SP_RESULT,null);
    }

    public static void setResultStr(String resultStr) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_RESULT,resultStr);
    }

    /*AdType*/
    public static int getSpAppOpencount() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_APP_OPENCOUNT,0);
    }
    public static int getSpSplashadopenAdOpencount() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_SPLASHADOPEN_AD_OPENCOUNT,0);
    }
    public static int getSpTablescreenAdOpencount() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_TABLESCREEN_AD_OPENCOUNT,0);
    }
    public static int getSpJlvideoAdOpencount() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_JLVIDEO_AD_OPENCOUNT,0);
    }
    public static int getSpAllvideoAdOpencount() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_ALLVIDEO_AD_OPENCOUNT,0);
    }

    public static int getSpAppOpenLasttime() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_APP_OPEN_LASTTIME,0);
    }

    public static void setSpAppOpencount(int spAppOpencount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_APP_OPENCOUNT,spAppOpencount);
    }
    public static void setSpSplashadopenAdOpencount(int spSplashadopenAdOpencount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_SPLASHADOPEN_AD_OPENCOUNT,spSplashadopenAdOpencount);
    }
    public static void setSpTablescreenAdOpencount(int spTablescreenAdOpencount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_TABLESCREEN_AD_OPENCOUNT,spTablescreenAdOpencount);
    }
    public static void setSpJlvideoAdOpencount(int spJlvideoAdOpencount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_JLVIDEO_AD_OPENCOUNT,spJlvideoAdOpencount);
    }
    public static void setSpAllvideoAdOpencount(int spAllvideoAdOpencount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_ALLVIDEO_AD_OPENCOUNT,spAllvideoAdOpencount);
    }

    public static void setSpAppOpenLasttime(int spAppOpencount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_APP_OPEN_LASTTIME,spAppOpencount);
    }

    public static void setSplashAdAppOpenCount(int splashAdAppOpenCount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_SPLASHADOPEN_AD_APPOPENCOUNT,splashAdAppOpenCount);
    }
    public static void setTablescreenAdAppOpenCount(int tablescreenAdAppOpenCount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_TABLESCREEN_AD_APPOPENCOUNT,tablescreenAdAppOpenCount);
    }
    public static void setJlvideoAdAppOpenCount(int jlvideoAdAppOpenCount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_JLVIDEO_AD_APPOPENCOUNT,jlvideoAdAppOpenCount);
    }
    public static void setAllvideoAdAppOpenCount(int allvideoAdAppOpenCount) {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        sp.put(SP_ALLVIDEO_AD_APPOPENCOUNT,allvideoAdAppOpenCount);
    }

    public static int getSplashAdAppOpenCount() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_SPLASHADOPEN_AD_APPOPENCOUNT,0);
    }
    public static int getTablescreenAdAppOpenCount() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_TABLESCREEN_AD_APPOPENCOUNT,0);
    }
    public static int getJlvideoAdAppOpenCount() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_JLVIDEO_AD_APPOPENCOUNT,0);
    }
    public static int getAllvideoAdAppOpenCount() {
        SPUtil sp = new SPUtil(SP_NAME,SP_MODE);
        return sp.getInt(SP_ALLVIDEO_AD_APPOPENCOUNT,0);
    }
}
