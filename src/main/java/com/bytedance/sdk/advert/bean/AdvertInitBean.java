package com.bytedance.sdk.advert.bean;

/**
 * Plain holder for identifiers. Nothing is decrypted or defaulted here, so a null field stays
 * null.
 */
public class AdvertInitBean {

    private String csjAppId;
    private String gdtAppId;
    private String csjPackageName;
    private String gdtPackageName;
    /**
     * The capitalised names SHA1 and AppName are kept on purpose. Renaming them changes the bean
     * property names and may break field-name-based mapping.
     */
    private String SHA1;
    private String AppName;

    @Override
    public String toString() {
        return "AdvertInitBean{" +
                "csjAppId='" + csjAppId + '\'' +
                ", gdtAppId='" + gdtAppId + '\'' +
                ", csjPackageName='" + csjPackageName + '\'' +
                ", gdtPackageName='" + gdtPackageName + '\'' +
                ", SHA1='" + SHA1 + '\'' +
                ", AppName='" + AppName + '\'' +
                '}';
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getCsjPackageName() {
        return csjPackageName;
    }

    public void setCsjPackageName(String csjPackageName) {
        this.csjPackageName = csjPackageName;
    }

    public String getGdtPackageName() {
        return gdtPackageName;
    }

    public void setGdtPackageName(String gdtPackageName) {
        this.gdtPackageName = gdtPackageName;
    }

    public String getSHA1() {
        return SHA1;
    }

    public void setSHA1(String SHA1) {
        this.SHA1 = SHA1;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }
}
