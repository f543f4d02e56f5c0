package com.bytedance.sdk.advert.bean;

/**
 * 后续广告的ID、包名和横竖屏标记，按平台和广告类型保存（共享实例）
 */
public class AdvertIdsBean {
    /**
     * Created on the first getInstance call and shared after that. Values persist until
     * overwritten.
     */
    private static AdvertIdsBean advertIdsBean = null;

    /**
     * Package names per platform, stored as given.
     */
    private String gdtPackageName;
    private String csjPackageName;
    /**
     * Splash and inter ids and flags for GDT and CSJ. The splash values and the inter flags have
     * setters only.
     */
    private String gdtSplashId;
    private boolean gdtSplashScreen;
    private String csjSplashId;
    private boolean csjSplashScreen;
    private String gdtInterId;
    private boolean gdtInterScreen;
    private String csjInterId;
    private boolean csjInterScreen;
    /**
     * Each id is kept with its own flag, one pair per platform, and can be read back through
     * getters.
     */
    private String gdtJLVideoId;
    private boolean gdtJLVideoScreen;
    private String csjJLVideoId;
    private boolean csjJLVideoScreen;
    private String gdtAllVideoId;
    private boolean gdtAllVideoScreen;
    private String csjAllVideoId;
    private boolean csjAllVideoScreen;

    public static AdvertIdsBean getInstance() {
        if (advertIdsBean == null) {
            advertIdsBean = new AdvertIdsBean();
        }
        return advertIdsBean;
    }

    public String getGdtPackageName() {
        return gdtPackageName;
    }

    public void setGdtPackageName(String gdtPackageName) {
        this.gdtPackageName = gdtPackageName;
    }

    public String getCsjPackageName() {
        return csjPackageName;
    }

    public void setCsjPackageName(String csjPackageName) {
        this.csjPackageName = csjPackageName;
    }

    public void setGdtSplashId(String gdtSplashId) {
        this.gdtSplashId = gdtSplashId;
    }

    public void setGdtSplashScreen(boolean gdtSplashScreen) {
        this.gdtSplashScreen = gdtSplashScreen;
    }

    public void setCsjSplashId(String csjSplashId) {
        this.csjSplashId = csjSplashId;
    }

    public void setCsjSplashScreen(boolean csjSplashScreen) {
        this.csjSplashScreen = csjSplashScreen;
    }

    public String getGdtInterId() {
        return gdtInterId;
    }

    public void setGdtInterId(String gdtInterId) {
        this.gdtInterId = gdtInterId;
    }

    public void setGdtInterScreen(boolean gdtInterScreen) {
        this.gdtInterScreen = gdtInterScreen;
    }

    public String getCsjInterId() {
        return csjInterId;
    }

    public void setCsjInterId(String csjInterId) {
        this.csjInterId = csjInterId;
    }

    public void setCsjInterScreen(boolean csjInterScreen) {
        this.csjInterScreen = csjInterScreen;
    }

    public String getGdtJLVideoId() {
        return gdtJLVideoId;
    }

    public void setGdtJLVideoId(String gdtJLVideoId) {
        this.gdtJLVideoId = gdtJLVideoId;
    }

    public boolean isGdtJLVideoScreen() {
        return gdtJLVideoScreen;
    }

    public void setGdtJLVideoScreen(boolean gdtJLVideoScreen) {
        this.gdtJLVideoScreen = gdtJLVideoScreen;
    }

    public String getCsjJLVideoId() {
        return csjJLVideoId;
    }

    public void setCsjJLVideoId(String csjJLVideoId) {
        this.csjJLVideoId = csjJLVideoId;
    }

    public boolean isCsjJLVideoScreen() {
        return csjJLVideoScreen;
    }

    public void setCsjJLVideoScreen(boolean csjJLVideoScreen) {
        this.csjJLVideoScreen = csjJLVideoScreen;
    }

    public String getGdtAllVideoId() {
        return gdtAllVideoId;
    }

    public void setGdtAllVideoId(String gdtAllVideoId) {
        this.gdtAllVideoId = gdtAllVideoId;
    }

    public boolean isGdtAllVideoScreen() {
        return gdtAllVideoScreen;
    }

    public void setGdtAllVideoScreen(boolean gdtAllVideoScreen) {
        this.gdtAllVideoScreen = gdtAllVideoScreen;
    }

    public String getCsjAllVideoId() {
        return csjAllVideoId;
    }

    public void setCsjAllVideoId(String csjAllVideoId) {
        this.csjAllVideoId = csjAllVideoId;
    }

    public boolean isCsjAllVideoScreen() {
        return csjAllVideoScreen;
    }

    public void setCsjAllVideoScreen(boolean csjAllVideoScreen) {
        this.csjAllVideoScreen = csjAllVideoScreen;
    }
}
