package com.bytedance.sdk.advert.bean;

import com.bytedance.sdk.Utils.AdvertParams;
import com.bytedance.sdk.Utils.adss.ArithUtil;
import com.bytedance.sdk.openadsdk.component.splash.u;

import java.util.List;

/**
 * The same outer shape as AdStartBean, but adMsg splits ad timing into per-type AdOrderBean
 * entries and groups ordering and probability by slot.
 */
public class ResultBean {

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
     * resProbability is a single object here, unlike the list in AdStartBean. Each slot list
     * inside it holds entries keyed by resCode.
     */
    public static class AdMsgBean {

        private int resType;
        private List<AdOrderBean> adOrder;
        private List<ResourceBean> resource;
        private List<ResOrderBean> resOrder;
        private ResProbabilityBean resProbability;

        public ResProbabilityBean getResProbability() {
            return resProbability;
        }

        public void setResProbability(ResProbabilityBean resProbability) {
            this.resProbability = resProbability;
        }

        /**
         * Only a stored 1 reads as true. Any other value, including the default 0 when the field
         * is absent, reads as false.
         */
        public boolean getResType() {
            return resType == 1;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public List<AdOrderBean> getAdOrder() {
            return adOrder;
        }

        public void setAdOrder(List<AdOrderBean> adOrder) {
            this.adOrder = adOrder;
        }

        public List<ResourceBean> getResource() {
            return resource;
        }

        public void setResource(List<ResourceBean> resource) {
            this.resource = resource;
        }

        public List<ResOrderBean> getResOrder() {
            return resOrder;
        }

        public void setResOrder(List<ResOrderBean> resOrder) {
            this.resOrder = resOrder;
        }

        /**
         * Each resource may hold several AdListBean entries, where AdStartBean allowed only one.
         * The string fields are encrypted at rest and decrypted on read.
         */
        public static class ResourceBean {

            // String fields arrive encrypted and are decrypted with the JSON key on read
            private String SHA1;
            private String appName;
            private String packageCode;
            private String appId;
            private String resourceName;
            private List<AdListBean> adList;

            @Override
            public String toString() {
                return "ResourceBean{" +
                        "SHA1='" + SHA1 + '\'' +
                        ", appName='" + appName + '\'' +
                        ", packageCode='" + packageCode + '\'' +
                        ", appId='" + appId + '\'' +
                        ", resourceName='" + resourceName + '\'' +
                        ", adList=" + (adList != null && adList.size() > 0 ? adList.get(0).adId : "") +
                        '}';
            }

            public String getSHA1() {
                return u.decrypt(SHA1, AdvertParams.getJsonKey());
            }

            public void setSHA1(String SHA1) {
                this.SHA1 = SHA1;
            }

            public String getAppName() {
                return u.decrypt(appName, AdvertParams.getJsonKey());
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getPackageCode() {
                return u.decrypt(packageCode, AdvertParams.getJsonKey());
            }

            public void setPackageCode(String packageCode) {
                this.packageCode = packageCode;
            }

            public String getAppId() {
                return u.decrypt(appId, AdvertParams.getJsonKey());
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getResourceName() {
                return u.decrypt(resourceName, AdvertParams.getJsonKey());
            }

            public void setResourceName(String resourceName) {
                this.resourceName = resourceName;
            }

            public List<AdListBean> getAdList() {
                return adList;
            }

            public void setAdList(List<AdListBean> adList) {
                this.adList = adList;
            }

            public static class AdListBean {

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
                 * Returns the field as stored, so null is possible. AdStartBean's variant would
                 * give "" instead.
                 */
                public String getAdId() {
                    return adId;
                }

                public void setAdId(String adId) {
                    this.adId = adId;
                }

                /**
                 * Any non-zero value reads as true. In AdStartBean the same field is returned as a
                 * raw int, so the two beans disagree on its type.
                 */
                public boolean getAdScreenType() {
                    return adScreenType != 0;
                }

                public void setAdScreenType(int adScreenType) {
                    this.adScreenType = adScreenType;
                }
            }
        }

        /**
         * Timing and chance for one ad type. min and max are not checked against each other.
         */
        public static class AdOrderBean {

            /**
             * Unlike AdDataBean.adType, this is an int, so the two type codes cannot be compared
             * directly.
             */
            private int adType;
            private int minEjectTime;
            private int maxEjectTime;
            private int probability;

            public int getAdType() {
                return adType;
            }

            public void setAdType(int adType) {
                this.adType = adType;
            }

            public int getMaxEjectTime() {
                return maxEjectTime;
            }

            public void setMaxEjectTime(int maxEjectTime) {
                this.maxEjectTime = maxEjectTime;
            }

            public int getMinEjectTime() {
                return minEjectTime;
            }

            public void setMinEjectTime(int minEjectTime) {
                this.minEjectTime = minEjectTime;
            }

            /**
             * Percentage stored as an int and returned as a fraction, e.g. 50 reads as 0.5.
             */
            public double getProbability() {
                return ArithUtil.div(probability, 100.0);
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }


        /**
         * One list per slot. The capitalised field names match the JSON keys, so renaming them
         * changes how the data maps.
         */
        public static class ResOrderBean {
            private List<BannerBean> Banner;
            private List<StartUpBean> StartUp;
            private List<AllVideoBean> AllVideo;
            private List<TableScreenBean> TableScreen;
            private List<JLVideoBean> JLVideo;

            public List<JLVideoBean> getJLVideo() {
                return JLVideo;
            }

            public void setJLVideo(List<JLVideoBean> JLVideo) {
                this.JLVideo = JLVideo;
            }

            public List<TableScreenBean> getTableScreen() {
                return TableScreen;
            }

            public void setTableScreen(List<TableScreenBean> TableScreen) {
                this.TableScreen = TableScreen;
            }

            public List<BannerBean> getBanner() {
                return Banner;
            }

            public void setBanner(List<BannerBean> Banner) {
                this.Banner = Banner;
            }

            public List<StartUpBean> getStartUp() {
                return StartUp;
            }

            public void setStartUp(List<StartUpBean> StartUp) {
                this.StartUp = StartUp;
            }

            public List<AllVideoBean> getAllVideo() {
                return AllVideo;
            }

            public void setAllVideo(List<AllVideoBean> AllVideo) {
                this.AllVideo = AllVideo;
            }

            /**
             * Pairs a resCode with a count. The five slot classes here share the same shape but
             * are kept as separate types.
             */
            public static class BannerBean {

                private int num;
                private String resCode;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getResCode() {
                    return resCode;
                }

                public void setResCode(String resCode) {
                    this.resCode = resCode;
                }
            }

            public static class StartUpBean {

                private int num;
                private String resCode;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getResCode() {
                    return resCode;
                }

                public void setResCode(String resCode) {
                    this.resCode = resCode;
                }
            }

            public static class AllVideoBean {

                private int num;
                private String resCode;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getResCode() {
                    return resCode;
                }

                public void setResCode(String resCode) {
                    this.resCode = resCode;
                }
            }

            public static class TableScreenBean {

                private int num;
                private String resCode;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getResCode() {
                    return resCode;
                }

                public void setResCode(String resCode) {
                    this.resCode = resCode;
                }
            }

            public static class JLVideoBean {

                private int num;
                private String resCode;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getResCode() {
                    return resCode;
                }

                public void setResCode(String resCode) {
                    this.resCode = resCode;
                }
            }
        }


        /**
         * Slot lists hold probability settings. Only Banner, AllVideo and JLVideo carry num, while
         * StartUp and TableScreen do not.
         */
        public static class ResProbabilityBean {
            private List<BannerBean> Banner;
            private List<StartUpBean> StartUp;
            private List<AllVideoBean> AllVideo;
            private List<TableScreenBean> TableScreen;
            private List<JLVideoBean> JLVideo;

            public List<JLVideoBean> getJLVideo() {
                return JLVideo;
            }

            public void setJLVideo(List<JLVideoBean> JLVideo) {
                this.JLVideo = JLVideo;
            }

            public List<TableScreenBean> getTableScreen() {
                return TableScreen;
            }

            public void setTableScreen(List<TableScreenBean> TableScreen) {
                this.TableScreen = TableScreen;
            }

            public List<BannerBean> getBanner() {
                return Banner;
            }

            public void setBanner(List<BannerBean> Banner) {
                this.Banner = Banner;
            }

            public List<StartUpBean> getStartUp() {
                return StartUp;
            }

            public void setStartUp(List<StartUpBean> StartUp) {
                this.StartUp = StartUp;
            }

            public List<AllVideoBean> getAllVideo() {
                return AllVideo;
            }

            public void setAllVideo(List<AllVideoBean> AllVideo) {
                this.AllVideo = AllVideo;
            }

            /**
             * Both probability and updateProbability are raw ints. Nothing here scales them or
             * checks their range.
             */
            public static class BannerBean {

                private String resCode;
                private int updateProbability;
                private int probability;
                private int num;

                public int getUpdateProbability() {
                    return updateProbability;
                }

                public void setUpdateProbability(int updateProbability) {
                    this.updateProbability = updateProbability;
                }

                public String getResCode() {
                    return resCode;
                }

                public void setResCode(String resCode) {
                    this.resCode = resCode;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getProbability() {
                    return probability;
                }

                public void setProbability(int probability) {
                    this.probability = probability;
                }
            }


            /**
             * Has no num field, so a count sent for this slot is not kept.
             */
            public static class StartUpBean {

                private String resCode;
                private int updateProbability;
                private int probability;

                public int getUpdateProbability() {
                    return updateProbability;
                }

                public void setUpdateProbability(int updateProbability) {
                    this.updateProbability = updateProbability;
                }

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

            /**
             * Same fields as BannerBean. All values are kept as raw ints.
             */
            public static class AllVideoBean {

                private String resCode;
                private int updateProbability;
                private int probability;
                private int num;

                public int getUpdateProbability() {
                    return updateProbability;
                }

                public void setUpdateProbability(int updateProbability) {
                    this.updateProbability = updateProbability;
                }

                public String getResCode() {
                    return resCode;
                }

                public void setResCode(String resCode) {
                    this.resCode = resCode;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getProbability() {
                    return probability;
                }

                public void setProbability(int probability) {
                    this.probability = probability;
                }
            }

            /**
             * Has no num field, so a count sent for this slot is not kept.
             */
            public static class TableScreenBean {

                private String resCode;
                private int updateProbability;
                private int probability;

                public int getUpdateProbability() {
                    return updateProbability;
                }

                public void setUpdateProbability(int updateProbability) {
                    this.updateProbability = updateProbability;
                }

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

            /**
             * Same fields as BannerBean, only in a different declaration order.
             */
            public static class JLVideoBean {

                private String resCode;
                private int updateProbability;
                private int num;
                private int probability;

                public int getUpdateProbability() {
                    return updateProbability;
                }

                public void setUpdateProbability(int updateProbability) {
                    this.updateProbability = updateProbability;
                }

                public String getResCode() {
                    return resCode;
                }

                public void setResCode(String resCode) {
                    this.resCode = resCode;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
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
}
