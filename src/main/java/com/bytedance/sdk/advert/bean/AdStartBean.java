package com.bytedance.sdk.advert.bean;

import android.text.TextUtils;

import com.bytedance.sdk.Utils.AdvertParams;
import com.bytedance.sdk.Utils.adss.ArithUtil;
import com.bytedance.sdk.openadsdk.component.splash.u;

import java.util.List;

/**
 * Response model in which adMsg carries the settings. postStatus, returnPostUrl and status are
 * kept as raw strings, with no parsing here.
 */
public class AdStartBean {

    private String postStatus;
    private AdMsgBean adMsg;
    private String returnPostUrl;
    private String status;

    public String getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    public AdMsgBean getAdMsg() {
        return adMsg;
    }

    public void setAdMsg(AdMsgBean adMsg) {
        this.adMsg = adMsg;
    }

    public String getReturnPostUrl() {
        return returnPostUrl;
    }

    public void setReturnPostUrl(String returnPostUrl) {
        this.returnPostUrl = returnPostUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A single probability and one eject-time window cover every resource in this message.
     * ResProbabilityBean entries are matched by resCode.
     */
    public static class AdMsgBean {

        /**
         * Both eject-time bounds are stored as given. No check here keeps min at or below max.
         */
        private int minEjectTime;
        private int maxEjectTime;
        private int probability;
        private int resType;
        private List<ResourceBean> resource;
        private List<String> resOrder;
        private List<ResProbabilityBean> resProbability;

        public int getMinEjectTime() {
            return minEjectTime;
        }

        public void setMinEjectTime(int minEjectTime) {
            this.minEjectTime = minEjectTime;
        }

        public int getMaxEjectTime() {
            return maxEjectTime;
        }

        public void setMaxEjectTime(int maxEjectTime) {
            this.maxEjectTime = maxEjectTime;
        }

        /**
         * The stored int is taken as a percentage and returned as a fraction through ArithUtil.div
         * with 100.0. For example, a stored 35 reads as 0.35. The setter takes the int while the
         * getter returns a double, so the two do not round-trip.
         */
        public double getProbability() {
            return ArithUtil.div(probability,100.0);
        }

        public void setProbability(int probability) {
            this.probability = probability;
        }

        /**
         * Exposes the int as a flag. Only 1 reads as true, so 0, 2 and negative values all read as
         * false.
         */
        public boolean getResType() {
            return resType == 1;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public List<ResourceBean> getResource() {
            return resource;
        }

        public void setResource(List<ResourceBean> resource) {
            this.resource = resource;
        }

        public List<String> getResOrder() {
            return resOrder;
        }

        public void setResOrder(List<String> resOrder) {
            this.resOrder = resOrder;
        }

        public List<ResProbabilityBean> getResProbability() {
            return resProbability;
        }

        public void setResProbability(List<ResProbabilityBean> resProbability) {
            this.resProbability = resProbability;
        }

        /**
         * Each resource carries one AdDataBean. The string fields are held in encrypted form until
         * they are read.
         */
        public static class ResourceBean {

            // String fields arrive encrypted and are decrypted with the JSON key on read
            private String SHA1;
            private String appName;
            private String packageCode;
            private String appId;
            private String resourceName;
            private AdDataBean adData;

            @Override
            public String toString() {
                return "ResourceBean{" +
                        "SHA1='" + getSHA1() + '\'' +
                        ", appName='" + getAppName() + '\'' +
                        ", packageCode='" + getPackageCode() + '\'' +
                        ", appId='" + getAppId() + '\'' +
                        ", resourceName='" + getResourceName() + '\'' +
                        ", adData=" + (adData != null ? adData.adId : "") +
                        '}';
            }

            /**
             * An empty or null SHA1 returns "" without calling u.decrypt. Otherwise the stored
             * value is decrypted with AdvertParams.getJsonKey() on every call, because no result
             * is cached.
             */
            public String getSHA1() {
                return TextUtils.isEmpty(SHA1) ? "" : u.decrypt(SHA1, AdvertParams.getJsonKey());
            }

            /**
             * Store the value exactly as received. The getter decrypts it, so passing plain text
             * here would make the getter decrypt a value that was never encrypted.
             */
            public void setSHA1(String SHA1) {
                this.SHA1 = SHA1;
            }

            /**
             * Same rule as getSHA1: empty or null gives "", and anything else is decrypted on each
             * read.
             */
            public String getAppName() {
                return TextUtils.isEmpty(appName) ? "" : u.decrypt(appName, AdvertParams.getJsonKey());
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            /**
             * Same rule as getSHA1: empty or null gives "", and anything else is decrypted on each
             * read.
             */
            public String getPackageCode() {
                return TextUtils.isEmpty(packageCode) ? "" : u.decrypt(packageCode, AdvertParams.getJsonKey());
            }

            public void setPackageCode(String packageCode) {
                this.packageCode = packageCode;
            }

            /**
             * Same rule as getSHA1: empty or null gives "", and anything else is decrypted on each
             * read.
             */
            public String getAppId() {
                return TextUtils.isEmpty(appId) ? "" : u.decrypt(appId, AdvertParams.getJsonKey());
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            /**
             * Same rule as getSHA1: empty or null gives "", and anything else is decrypted on each
             * read.
             */
            public String getResourceName() {
                return TextUtils.isEmpty(resourceName) ? "" : u.decrypt(resourceName, AdvertParams.getJsonKey());
            }

            public void setResourceName(String resourceName) {
                this.resourceName = resourceName;
            }

            public AdDataBean getAdData() {
                return adData;
            }

            public void setAdData(AdDataBean adData) {
                this.adData = adData;
            }

            public static class AdDataBean {

                private String adType;
                private String adId;
                private int adScreenType;

                public String getAdType() {
                    return adType;
                }

                public void setAdType(String adType) {
                    this.adType = adType;
                }

                /**
                 * Normalises null to "", so callers can compare without a null check. The field
                 * itself still keeps the null.
                 */
                public String getAdId() {
                    return TextUtils.isEmpty(adId) ? "" : adId;
                }

                public void setAdId(String adId) {
                    this.adId = adId;
                }

                public int getAdScreenType() {
                    return adScreenType;
                }

                public void setAdScreenType(int adScreenType) {
                    this.adScreenType = adScreenType;
                }
            }
        }

        /**
         * Unlike AdMsgBean.getProbability, this probability is returned as the raw int with no
         * division by 100.
         */
        public static class ResProbabilityBean {

            private String resCode;
            private int probability;

            public String getResCode() {
                return resCode;
            }

            public void setResCode(String resCode) {
                this.resCode = resCode;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }
    }
}
