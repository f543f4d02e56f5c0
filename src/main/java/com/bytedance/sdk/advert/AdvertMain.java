/*
 * Runs an app-start advertising flow across two ad networks, keyed by the resource codes "Y" and
 * "a". advertInit validates the start configuration, sends install, open and version reports, and
 * initialises both networks. It then picks a splash source, either from the launch count or by a
 * weighted draw. When the splash closes, fails or has no id, showNextAdvert(AdStartBean) fetches a
 * second configuration, removes banner and splash entries from its order list, and fills the
 * shared AdvertIdsBean singleton. After a random delay it shows the ad type at the AdCount
 * ad-space position. Each later ad schedules the next one on error or close, and the chain ends
 * once that position falls outside the order list.
 */
package com.bytedance.sdk.advert;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.Utils.AdvertHttps;
import com.bytedance.sdk.Utils.AdvertSp;
import com.bytedance.sdk.Utils.ContextBean;
import com.bytedance.sdk.Utils.DataParams;
import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.Utils.MetaDataUtil;
import com.bytedance.sdk.Utils.MyLog;
import com.bytedance.sdk.Utils.TimerUitls;
import com.bytedance.sdk.Utils.adss.AdCount;
import com.bytedance.sdk.Utils.adss.LotteryUtil;
import com.bytedance.sdk.Utils.adss.RandomNumUtil;
import com.bytedance.sdk.Utils.gson.Gson;
import com.bytedance.sdk.advert.ad.FullVideoAD;
import com.bytedance.sdk.advert.ad.InterAD;
import com.bytedance.sdk.advert.ad.RewardAD;
import com.bytedance.sdk.advert.ad.SplashAD;
import com.bytedance.sdk.advert.adlistener.MyFullVideoADListener;
import com.bytedance.sdk.advert.adlistener.MyInterADListener;
import com.bytedance.sdk.advert.adlistener.MyRewardADListener;
import com.bytedance.sdk.advert.adlistener.MySplashADListener;
import com.bytedance.sdk.advert.bean.AdStartBean;
import com.bytedance.sdk.advert.bean.AdvertIdsBean;
import com.bytedance.sdk.advert.bean.AdvertInitBean;
import com.bytedance.sdk.advert.bean.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the four click flags are shared across the whole process and by every
 * ad of the same kind.
 */
public class AdvertMain {

    /**
     * 激励视频当前是否被点击
     */
    private static boolean jlVideoIsClick = true;
    /**
     * 插屏广告当前是否被点击
     */
    private static boolean interAdIsClick = true;
    /**
     * 开屏广告当前是否被点击
     */
    private static boolean splashAdIsClick = true;
    /**
     * 全屏视频当前是否被点击
     */
    private static boolean fullVideoAdIsClick = true;

    /**
     * 广告sdk初始化
     */
    public static void advertInit(Activity activity, AdStartBean adStartBean, FrameLayout splashLayout) {
        // With no configuration, the app goes straight to the main activity, with no reports, no
        // network initialisation and no splash.
        if (adStartBean == null) {
            MyLog.e(MessageInfo.DATA_JSON_FAIL.getMessage());
            AdvertHttps.jumpToMainActivity(activity);
            return;
        }
        // The status is trimmed before the comparison, so " 1 " also passes. Any value other than
        // "1" skips all ad work and opens the main activity.
        if (!adStartBean.getStatus().trim().equals("1")) {
            MyLog.e(MessageInfo.AD_MESSAGE_CLOSE.getMessage());
            AdvertHttps.jumpToMainActivity(activity);
            return;
        }
        // The return URL is stored before any of the report calls below are made.
        AdvertSp.setSpUrl(adStartBean.getReturnPostUrl());

        // 判断广告sdk是否是第一次安装
        if (AdvertSp.getIsFirst()) {
            // 如果是第一次安装，上报安装数据
            AdvertSp.setappInstall();
            // setappInstall runs before the install report. The report is sent only on a launch
            // where getIsFirst returned true.
            AdvertHttps.reportInstall(MetaDataUtil.getAppId(activity), "a");
        }
        // 上报打开数据
        AdvertHttps.reportOpen(MetaDataUtil.getAppId(activity), "a");
        // 上报当前app版本
        AdvertHttps.reportVersion();

        // 启动次数加1
        AdCount.getInstance().startAPP();

        // Init data is taken from the start bean's resource list. A "Y" entry fills the Gdt
        // fields, and an "a" entry fills the Csj fields plus the app name and SHA1. Any other
        // resource name is ignored, and if a name appears twice, the later entry overwrites the
        // earlier one.
        AdvertInitBean bean = new AdvertInitBean();
        for (int i = 0; i < adStartBean.getAdMsg().getResource().size(); i++) {
            AdStartBean.AdMsgBean.ResourceBean resourceBean = adStartBean.getAdMsg().getResource().get(i);
            switch (resourceBean.getResourceName()) {
                case "Y":
                    bean.setGdtAppId(resourceBean.getAppId());
                    bean.setGdtPackageName(resourceBean.getPackageCode());
                    break;
                case "a":
                    bean.setCsjAppId(resourceBean.getAppId());
                    bean.setCsjPackageName(resourceBean.getPackageCode());
                    bean.setAppName(resourceBean.getAppName());
                    bean.setSHA1(resourceBean.getSHA1());
                    break;
            }
        }
        // 三方广告初始化
        AdvertInit.adInit(activity, bean);

        // A true resType selects the splash source by launch count (splashNumber). A false one
        // selects it by weighted probability (splashProbability).
        if (adStartBean.getAdMsg().getResType()) {
            // 展示开屏广告（数字控制）
            splashNumber(adStartBean, splashLayout);
        } else {
            // 展示开屏广告（概率控制）
            splashProbability(adStartBean, splashLayout);
        }
    }

    /**
     * 当前广告关闭后，调取下一个广告
     */
    private static void showNextAdvert(AdStartBean adStartBean) {
        // 请求后续广告数据
        AdvertHttps.loadAdvert(ContextBean.getInstance().getActivity(), MetaDataUtil.getAppId(ContextBean.getInstance().getActivity()), new AdvertHttps.AdvertNetworkResultCallBack() {
            // The callback receives the raw response text, which is parsed here rather than by
            // AdvertHttps.
            @Override
            public void success(String resultBean) {
                Gson gs = new Gson();
                ResultBean bean = gs.fromJson(resultBean, ResultBean.class);

                MyLog.i(resultBean);
                // 移除横幅广告和开屏广告
                bean = removeBannerAndSplashData(bean);

                // The ids are written into the AdvertIdsBean singleton, so they replace any values
                // set by an earlier round of the chain. Ad types other than the four strings are
                // ignored, and a repeated type keeps its last id and screen flag.
                AdvertIdsBean advertIdsBean = AdvertIdsBean.getInstance();
                for (int i = 0; i < bean.getAdMsg().getResource().size(); i++) {
                    ResultBean.AdMsgBean.ResourceBean resourceBean = bean.getAdMsg().getResource().get(i);
                    switch (resourceBean.getResourceName()) {
                        case "Y":
                            advertIdsBean.setGdtPackageName(resourceBean.getPackageCode());
                            for (int index = 0; index < resourceBean.getAdList().size(); index++) {
                                ResultBean.AdMsgBean.ResourceBean.AdListBean adListBean = resourceBean.getAdList().get(index);
                                switch (adListBean.getAdType()) {
                                    case "StartUp":
                                        advertIdsBean.setGdtSplashId(adListBean.getAdId());
                                        advertIdsBean.setGdtSplashScreen(adListBean.getAdScreenType());
                                        break;
                                    case "TableScreen":
                                        advertIdsBean.setGdtInterId(adListBean.getAdId());
                                        advertIdsBean.setGdtInterScreen(adListBean.getAdScreenType());
                                        break;
                                    case "JLVideo":
                                        advertIdsBean.setGdtJLVideoId(adListBean.getAdId());
                                        advertIdsBean.setGdtJLVideoScreen(adListBean.getAdScreenType());
                                        break;
                                    case "AllVideo":
                                        advertIdsBean.setGdtAllVideoId(adListBean.getAdId());
                                        advertIdsBean.setGdtAllVideoScreen(adListBean.getAdScreenType());
                                        break;
                                }
                            }
                            break;
                        case "a":
                            advertIdsBean.setCsjPackageName(resourceBean.getPackageCode());
                            for (int index = 0; index < resourceBean.getAdList().size(); index++) {
                                ResultBean.AdMsgBean.ResourceBean.AdListBean adListBean = resourceBean.getAdList().get(index);
                                switch (adListBean.getAdType()) {
                                    case "StartUp":
                                        advertIdsBean.setCsjSplashId(adListBean.getAdId());
                                        advertIdsBean.setCsjSplashScreen(adListBean.getAdScreenType());
                                        break;
                                    case "TableScreen":
                                        advertIdsBean.setCsjInterId(adListBean.getAdId());
                                        advertIdsBean.setCsjInterScreen(adListBean.getAdScreenType());
                                        break;
                                    case "JLVideo":
                                        advertIdsBean.setCsjJLVideoId(adListBean.getAdId());
                                        advertIdsBean.setCsjJLVideoScreen(adListBean.getAdScreenType());
                                        break;
                                    case "AllVideo":
                                        advertIdsBean.setCsjAllVideoId(adListBean.getAdId());
                                        advertIdsBean.setCsjAllVideoScreen(adListBean.getAdScreenType());
                                        break;
                                }
                            }
                            break;
                    }
                }
                //调取下一个广告
                showNextAdvert(bean, advertIdsBean, adStartBean.getAdMsg().getMinEjectTime(), adStartBean.getAdMsg().getMaxEjectTime());
            }
        });
    }

    /**
     * 随机延时后按广告顺序展示下一个广告
     */
    private static void showNextAdvert(ResultBean resultBean, AdvertIdsBean advertIdsBean, int min, int max) {
        // A negative minimum or a maximum below the minimum falls back to the range 3 to 5. For
        // example, min=6 with max=2 becomes 3..5. Equal min and max are accepted as given.
        if (min < 0 || max < min) {
            min = 3;
            max = 5;
        }
        // The wait is a random value between min and max from RandomNumUtil, passed to TimerUitls
        // in whatever unit it uses.
        TimerUitls.delayDo(RandomNumUtil.getRandomInt(min, max), new TimerUitls.DelayDoLisenter() {
            @Override
            public void doNow() {
                // getAdSpace indexes the filtered order list. An index at or past its size ends
                // the chain without showing anything.
                int index = AdCount.getInstance().getAdSpace();
                List<ResultBean.AdMsgBean.AdOrderBean> adOrderBeans = resultBean.getAdMsg().getAdOrder();
                if (index >= adOrderBeans.size()) {
                    return;
                }
                // Each branch again chooses between count-based and probability-based source
                // selection using resType. Ad types matching none of the three constants show
                // nothing and schedule nothing, so the chain stops there.
                switch (adOrderBeans.get(index).getAdType()) {
                    case DataParams.AdType_JLVideo_number:
                        if (resultBean.getAdMsg().getResType()) {
                            jlVideoNumber(resultBean, advertIdsBean);
                        } else {
                            jlVideoProbability(resultBean, advertIdsBean);
                        }
                        break;
                    case DataParams.AdType_TableScreen_number:
                        if (resultBean.getAdMsg().getResType()) {
                            interNumber(resultBean, advertIdsBean);
                        } else {
                            interProbability(resultBean, advertIdsBean);
                        }
                        break;
                    case DataParams.AdType_AllVideo_number:
                        if (resultBean.getAdMsg().getResType()) {
                            allVideoNumber(resultBean, advertIdsBean);
                        } else {
                            allVideoProbability(resultBean, advertIdsBean);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Takes the splash ad id and package code of both networks from the start bean, then shows the
     * one chosen by code. A resource with no adData contributes an empty id.
     */
    private static void showSplash(String code, AdStartBean adStartBean, FrameLayout splashLayout) {
        double probability = adStartBean.getAdMsg().getProbability();
        String advertGdtId = "";
        String advertCsjId = "";
        String csjPackageName = "";
        String gdtPackageName = "";
        for (int i = 0; i < adStartBean.getAdMsg().getResource().size(); i++) {
            AdStartBean.AdMsgBean.ResourceBean resourceBean = adStartBean.getAdMsg().getResource().get(i);
            switch (resourceBean.getResourceName()) {
                case "Y":
                    advertGdtId = resourceBean.getAdData() == null ? "" : resourceBean.getAdData().getAdId();
                    gdtPackageName = resourceBean.getPackageCode();
                    break;
                case "a":
                    advertCsjId = resourceBean.getAdData() == null ? "" : resourceBean.getAdData().getAdId();
                    csjPackageName = resourceBean.getPackageCode();
                    break;

            }
        }

        // For "Y", the Gdt id is copied into advertCsjId, so that one variable carries the chosen
        // id from here on. Any other code, including unknown ones, keeps TYPE_CSJ and the Csj id.
        int type = DataParams.TYPE_CSJ;
        switch (code) {
            case "Y":
                type = DataParams.TYPE_GDT;
                advertCsjId = advertGdtId;
                break;
            case "a":
                break;
        }

        // 开屏次数加一
        AdCount.getInstance().startSplashAd();
        // 上报请求数据
        AdvertHttps.reportSuccess("Y".equals(code) ? gdtPackageName : csjPackageName, code, "StartUp", 0);
        // With a missing or empty id, the network call is skipped. The chain is still started and
        // the main activity still opened, the same as after a dismissal or an error.
        if (advertCsjId != null && !advertCsjId.isEmpty()) {
            // 调广告平台开屏广告
            String finalCsjPackageName = csjPackageName;
            String finalGdtPackageName = gdtPackageName;
            SplashAD.splashShow(type, probability, advertCsjId, splashLayout, new MySplashADListener() {
                @Override
                public void onADDismissed() {
                    // The follow-up request is started before moving to the main activity. Its
                    // callback later uses whatever activity ContextBean then holds.
                    showNextAdvert(adStartBean);
                    AdvertHttps.jumpToMainActivity(ContextBean.getInstance().getActivity());
                }

                @Override
                public void onAdShow() {
                    // 上报广告展示数据
                    AdvertHttps.reportShow(MetaDataUtil.getAppId(ContextBean.getInstance().getActivity()), "StartUp", code);
                    // 当前是否被点击
                    splashAdIsClick = false;
                }

                @Override
                public void onAdClick() {
                    // onAdShow clears the flag, so only the first click after each show is
                    // reported. The flag starts as true, so a click that comes before any show is
                    // not reported.
                    if (!splashAdIsClick) {
                        // 上报点击数据
                        AdvertHttps.reportClick(MetaDataUtil.getAppId(ContextBean.getInstance().getActivity()), "StartUp", code);
                    }
                    // 当前是否被点击
                    splashAdIsClick = true;
                }

                // A splash error starts the ad chain and opens the main screen, as dismissal does.
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // 如果出错就调取下一个广告
                    showNextAdvert(adStartBean);
                    AdvertHttps.jumpToMainActivity(ContextBean.getInstance().getActivity());
                }

                // The same report call is used with 1 to mark a completed load, while the 0 before
                // the request marks the attempt.
                @Override
                public void onADLoaded() {
                    // 上报请求成功数据
                    AdvertHttps.reportSuccess("Y".equals(code) ? finalGdtPackageName : finalCsjPackageName, code, "StartUp", 1);
                }
            });
        } else {
            // 如果有误就调取下一个广告
            showNextAdvert(adStartBean);
            AdvertHttps.jumpToMainActivity(ContextBean.getInstance().getActivity());
        }
    }

    /**
     * 是否需要展示开屏广告（概率）
     */
    private static void splashProbability(AdStartBean adStartBean, FrameLayout splashLayout) {
        //先获取开屏广告广告开放渠道的概率
        List<AdStartBean.AdMsgBean.ResProbabilityBean> resProbability = adStartBean.getAdMsg().getResProbability();
        // Weights are summed per resource code, so two entries for "a" of 30 and 20 become a=50.
        // totalProbability adds up every entry.
        Map<String, Integer> hashMap = new HashMap<>();
        int totalProbability = 0;
        for (AdStartBean.AdMsgBean.ResProbabilityBean bean : resProbability) {
            totalProbability += bean.getProbability();
            if (hashMap.containsKey(bean.getResCode())) {
                int value = bean.getProbability( );
                value += hashMap.get(bean.getResCode());
                hashMap.put(bean.getResCode(), value);
            } else {
                hashMap.put(bean.getResCode(), bean.getProbability());
            }
        }

        // The code and the two lists are filled together, so the index returned by LotteryUtil
        // from list matches the code at the same position in listString.
        String code = "";
        List<Double> list = new ArrayList<>();
        List<String> listString = new ArrayList<>();
        // HashMap iteration order is unspecified, so the order of codes in the lottery lists
        // follows it, not the order of the configuration.
        Iterator<String> it = hashMap.keySet().iterator();
        while (it.hasNext()) {
            code = it.next();
            // A code whose summed weight reaches the total is taken directly with no draw. For
            // example, a single code "a" with weights 60 and 40 gives a=100 and total=100. With
            // a=70 and Y=30, neither reaches 100, so both go to the lottery with weights 70 and
            // 30.
            if (hashMap.get(code) >= totalProbability) {
                break;
            } else {
                list.add(Double.valueOf(hashMap.get(code)));
                listString.add(code);
                // 未命中时清空，交给概率抽取
                code = "";
            }
        }
        // 概率计算开屏广告
        String codeAd = TextUtils.isEmpty(code) ? listString.get(new LotteryUtil(list).randomColunmIndex()) : code;
        // Once a code is chosen, the probability path and the count path both end in the same
        // showSplash call.
        showSplash(codeAd, adStartBean, splashLayout);
    }

    /**
     * 是否需要展示开屏广告（数字）
     */
    private static void splashNumber(AdStartBean adStartBean, FrameLayout splashLayout) {
        // The launch count is clamped to the range 1..resOrder.size() and used as a one-based
        // index. With three entries, launch 1 uses entry 0 and launch 2 uses entry 1. Launch 3 and
        // every later launch use entry 2.
        List<String> resOrder = adStartBean.getAdMsg().getResOrder();
        int index = 0;
        int startCount = AdCount.getInstance().getStartAppCount();
        if (startCount <= 1) {
            startCount = 1;
        } else if (startCount >= resOrder.size()) {
            startCount = resOrder.size();
        }
        index = startCount - 1;

        showSplash(adStartBean.getAdMsg().getResOrder().get(index), adStartBean, splashLayout);
    }

    //插屏广告
    private static void interProbability(ResultBean resultBean, AdvertIdsBean advertIdsBean) {
        // Each code's weight is its base probability plus updateProbability times the splash count
        // from getCurrentOpenSplashAd. totalProbability adds only the base values, so the boost
        // can let a code reach the total. For example, a (50, update 10) and Y (50, update 0) with
        // a splash count of 5 give a=100, which is at least 100, so "a" is picked directly.
        List<ResultBean.AdMsgBean.ResProbabilityBean.TableScreenBean> tableScreen = resultBean.getAdMsg().getResProbability().getTableScreen();
        Map<String, Integer> hashMap = new HashMap<>();
        int totalProbability = 0;
        for (ResultBean.AdMsgBean.ResProbabilityBean.TableScreenBean bean : tableScreen) {
            totalProbability += bean.getProbability();
            if (hashMap.containsKey(bean.getResCode())) {
                int value = bean.getProbability() + bean.getUpdateProbability() * AdCount.getInstance().getCurrentOpenSplashAd();
                value += hashMap.get(bean.getResCode());
                hashMap.put(bean.getResCode(), value);
            } else {
                int newProbability = bean.getProbability() + bean.getUpdateProbability() * AdCount.getInstance().getCurrentOpenSplashAd();
                hashMap.put(bean.getResCode(), newProbability);
            }
        }

        String code = "";
        List<Double> list = new ArrayList<>();
        List<String> listString = new ArrayList<>();
        Iterator<String> it = hashMap.keySet().iterator();
        while (it.hasNext()) {
            code = it.next();
            if (hashMap.get(code) >= totalProbability) {
                break;
            } else {
                list.add(Double.valueOf(hashMap.get(code)));
                listString.add(code);
                // 未命中时清空，交给概率抽取
                code = "";
            }
        }
        // If no code reached the total, the lottery draws from the boosted weights, while the
        // comparison used the unboosted total.
        String codeAd = TextUtils.isEmpty(code) ? listString.get(new LotteryUtil(list).randomColunmIndex()) : code;
        showInter(codeAd, resultBean, advertIdsBean);
    }

    /**
     * The slot at getAdSpace provides the probability passed to the network and the delay range
     * for the next chained ad. An out-of-range slot returns before any count or report.
     */
    private static void showInter(String resultCode, ResultBean resultBean, AdvertIdsBean advertIdsBean) {
        int index = AdCount.getInstance().getAdSpace();
        List<ResultBean.AdMsgBean.AdOrderBean> adOrderBeans = resultBean.getAdMsg().getAdOrder();
        if (index >= adOrderBeans.size()) {
            return;
        }
        ResultBean.AdMsgBean.AdOrderBean adOrderBean = adOrderBeans.get(index);
        double probability = adOrderBean.getProbability();
        int minNum = adOrderBean.getMinEjectTime();
        int maxNum = adOrderBean.getMaxEjectTime();
        int type;
        String id;
        // Any code other than "Y" falls through to the Csj network and id.
        switch (resultCode) {
            case "Y":
                type = DataParams.TYPE_GDT;
                id = advertIdsBean.getGdtInterId();
                break;
            case "a":
            default:
                type = DataParams.TYPE_CSJ;
                id = advertIdsBean.getCsjInterId();
                break;
        }
        // The interstitial counter is incremented before the request, so it counts attempts, not
        // successful shows.
        AdCount.getInstance().startTableScreenAd();
        AdvertHttps.reportSuccess("Y".equals(resultCode) ? advertIdsBean.getGdtPackageName() : advertIdsBean.getCsjPackageName(), resultCode, "TableScreen", 0);
        InterAD.InterShow(type, probability, id, new MyInterADListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors and dismissals both schedule the next ad, using this slot's own minimum
                // and maximum wait.
                showNextAdvert(resultBean, advertIdsBean, minNum, maxNum);
            }

            @Override
            public void onAdLoaded() {
                AdvertHttps.reportSuccess("Y".equals(resultCode) ? advertIdsBean.getGdtPackageName() : advertIdsBean.getCsjPackageName(), resultCode, "TableScreen", 1);
            }

            @Override
            public void onAdDismiss() {
                showNextAdvert(resultBean, advertIdsBean, minNum, maxNum);
            }

            @Override
            public void onAdShow() {
                AdvertHttps.reportShow(MetaDataUtil.getAppId(ContextBean.getInstance().getActivity()), "TableScreen", resultCode);
                // A new show clears the flag so that the next click is reported once.
                interAdIsClick = false;
            }

            @Override
            public void onAdClick() {
                if (!interAdIsClick) {
                    AdvertHttps.reportClick(MetaDataUtil.getAppId(ContextBean.getInstance().getActivity()), "TableScreen", resultCode);
                }
                interAdIsClick = true;
            }
        });
    }

    //根据数据开启相应的广告
    private static void interNumber(ResultBean resultBean, AdvertIdsBean idsBean) {
        // The row of resOrder is picked by the app launch count, clamped to 1..size in the same
        // way as splashNumber.
        List<ResultBean.AdMsgBean.ResOrderBean> resOrder = resultBean.getAdMsg().getResOrder();
        int index = 0;
        int startCount = AdCount.getInstance().getStartAppCount();
        if (startCount <= 1) {
            startCount = 1;
        } else if (startCount >= resOrder.size()) {
            startCount = resOrder.size();
        }
        List<ResultBean.AdMsgBean.ResOrderBean.TableScreenBean> tableScreenBeans = resOrder.get(startCount - 1).getTableScreen();
        // This value is one more than getCurrentOpenTableScreenAd, so it names the interstitial
        // about to be shown.
        int currentOpenTableScreenNum = AdCount.getInstance().getCurrentOpenTableScreenAd() + 1;

        int totalNum = 0;
        for (int i = 0; i < tableScreenBeans.size(); i++) {
            ResultBean.AdMsgBean.ResOrderBean.TableScreenBean bean = tableScreenBeans.get(i);
            totalNum += bean.getNum();
        }
        // The entry is picked by cumulative num. With nums [2,3], giving a total of 5, the values
        // 1 and 2 pick entry 0, and 3 and 4 pick entry 1. A value of 5 or more takes the last
        // entry. A value of 1 or less keeps entry 0 without walking the list.
        if (currentOpenTableScreenNum > 1) {
            if (currentOpenTableScreenNum < totalNum) {
                int count = 0;
                for (int i = 0; i < tableScreenBeans.size(); i++) {
                    ResultBean.AdMsgBean.ResOrderBean.TableScreenBean bean = tableScreenBeans.get(i);
                    count += bean.getNum();
                    if (currentOpenTableScreenNum <= count) {
                        index = i;
                        break;
                    }
                }
            } else {
                index = tableScreenBeans.size() - 1;
            }
        }
        showInter(tableScreenBeans.get(index).getResCode(), resultBean, idsBean);
    }

    /**
     * This follows showInter's pattern, but adds an orientation. A true screen flag selects
     * VIDEO_VERTICAL and false selects VIDEO_HORIZONTAL.
     */
    private static void showJLVideo(String resultCode, ResultBean resultBean, AdvertIdsBean advertIdsBean) {
        int index = AdCount.getInstance().getAdSpace();
        List<ResultBean.AdMsgBean.AdOrderBean> adOrderBeans = resultBean.getAdMsg().getAdOrder();
        if (index >= adOrderBeans.size()) {
            return;
        }
        ResultBean.AdMsgBean.AdOrderBean adOrderBean = adOrderBeans.get(index);
        double probability = adOrderBean.getProbability();
        int minNum = adOrderBean.getMinEjectTime();
        int maxNum = adOrderBean.getMaxEjectTime();
        int type;
        String id;
        int orientation;
        switch (resultCode) {
            case "Y":
                type = DataParams.TYPE_GDT;
                id = advertIdsBean.getGdtJLVideoId();
                orientation = advertIdsBean.isGdtJLVideoScreen() ? DataParams.VIDEO_VERTICAL : DataParams.VIDEO_HORIZONTAL;
                break;
            case "a":
            default:
                type = DataParams.TYPE_CSJ;
                id = advertIdsBean.getCsjJLVideoId();
                orientation = advertIdsBean.isCsjJLVideoScreen() ? DataParams.VIDEO_VERTICAL : DataParams.VIDEO_HORIZONTAL;
                break;
        }
        // The reward-video counter is incremented before the request, as in the other show
        // methods.
        AdCount.getInstance().startJLVideoAd();
        AdvertHttps.reportSuccess("Y".equals(resultCode) ? advertIdsBean.getGdtPackageName() : advertIdsBean.getCsjPackageName(), resultCode, "JLVideo", 0);
        // The reward label "奖励" and the value 5 are fixed here and are passed to RewardAD as they
        // stand.
        RewardAD.RewardShow(type, probability, id, orientation, "奖励", 5, new MyRewardADListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                showNextAdvert(resultBean, advertIdsBean, minNum, maxNum);
            }

            // The reward callback does nothing, so the chain moves on only through onError or
            // onAdClose.
            @Override
            public void onReward() {
            }

            @Override
            public void onAdShow() {
                // 上报展示数据
                AdvertHttps.reportShow(MetaDataUtil.getAppId(ContextBean.getInstance().getActivity()), "JLVideo", resultCode);
                // 当前是否被点击
                jlVideoIsClick = false;
            }

            @Override
            public void onAdVideoBarClick() {
                // Reward clicks arrive through onAdVideoBarClick, and are limited to one report
                // per show by jlVideoIsClick.
                if (!jlVideoIsClick) {
                    // 上报点击数据
                    AdvertHttps.reportClick(MetaDataUtil.getAppId(ContextBean.getInstance().getActivity()), "JLVideo", resultCode);
                }
                // 当前是否被点击
                jlVideoIsClick = true;
            }

            @Override
            public void onAdClose() {
                showNextAdvert(resultBean, advertIdsBean, minNum, maxNum);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onAdLoaded() {
                AdvertHttps.reportSuccess("Y".equals(resultCode) ? advertIdsBean.getGdtPackageName() : advertIdsBean.getCsjPackageName(), resultCode, "JLVideo", 1);
            }
        });
    }

    //激励视频
    private static void jlVideoNumber(ResultBean resultBean, AdvertIdsBean idsBean) {
        List<ResultBean.AdMsgBean.ResOrderBean> resOrder = resultBean.getAdMsg().getResOrder();

        // The row here is picked by getJLVIDEOCount, not by the launch count used in interNumber,
        // and is clamped to 1..resOrder.size().
        int startCount = AdCount.getInstance().getJLVIDEOCount();
        int index = 0;
        if (startCount <= 1) {
            startCount = 1;
        } else if (startCount >= resOrder.size()) {
            startCount = resOrder.size();
        }

        List<ResultBean.AdMsgBean.ResOrderBean.JLVideoBean> jlVideoBeans = resOrder.get(startCount - 1).getJLVideo();
        // The entry within the row is picked by cumulative num over getCurrentOpenJLVideoAd()+1,
        // the same walk as interNumber.
        int currentOpenJLVideoNum = AdCount.getInstance().getCurrentOpenJLVideoAd() + 1;

        int totalNum = 0;
        for (int i = 0; i < jlVideoBeans.size(); i++) {
            ResultBean.AdMsgBean.ResOrderBean.JLVideoBean bean = jlVideoBeans.get(i);
            totalNum += bean.getNum();
        }
        if (currentOpenJLVideoNum > 1) {
            if (currentOpenJLVideoNum < totalNum) {
                int count = 0;
                for (int i = 0; i < jlVideoBeans.size(); i++) {
                    ResultBean.AdMsgBean.ResOrderBean.JLVideoBean bean = jlVideoBeans.get(i);
                    count += bean.getNum();
                    if (currentOpenJLVideoNum <= count) {
                        index = i;
                        break;
                    }
                }
            } else {
                index = jlVideoBeans.size() - 1;
            }
        }

        showJLVideo(jlVideoBeans.get(index).getResCode(), resultBean, idsBean);
    }

    private static void jlVideoProbability(ResultBean resultBean, AdvertIdsBean idsBean) {
        // The boost for reward-video weights is also scaled by getCurrentOpenSplashAd, as in
        // interProbability.
        List<ResultBean.AdMsgBean.ResProbabilityBean.JLVideoBean> jlVideoBeans = resultBean.getAdMsg().getResProbability().getJLVideo();
        Map<String, Integer> hashMap = new HashMap<>();
        int totalProbability = 0;
        for (ResultBean.AdMsgBean.ResProbabilityBean.JLVideoBean bean : jlVideoBeans) {
            totalProbability += bean.getProbability();
            if (hashMap.containsKey(bean.getResCode())) {
                int value = bean.getProbability() + bean.getUpdateProbability() * AdCount.getInstance().getCurrentOpenSplashAd();
                value += hashMap.get(bean.getResCode());
                hashMap.put(bean.getResCode(), value);
            } else {
                int newProbability = bean.getProbability() + bean.getUpdateProbability() * AdCount.getInstance().getCurrentOpenSplashAd();
                hashMap.put(bean.getResCode(), newProbability);
            }
        }

        String code = "";
        List<Double> list = new ArrayList<>();
        List<String> listString = new ArrayList<>();
        Iterator<String> it = hashMap.keySet().iterator();
        while (it.hasNext()) {
            code = it.next();
            // A code whose boosted weight reaches the unboosted total is chosen without a draw.
            // Otherwise all codes go to LotteryUtil.
            if (hashMap.get(code) >= totalProbability) {
                break;
            } else {
                list.add(Double.valueOf(hashMap.get(code)));
                listString.add(code);
                // 未命中时清空，交给概率抽取
                code = "";
            }
        }
        // 概率计算激励视频广告
        String codeAd = TextUtils.isEmpty(code) ? listString.get(new LotteryUtil(list).randomColunmIndex()) : code;
        showJLVideo(codeAd, resultBean, idsBean);
    }

    /**
     * This mirrors showJLVideo for full-screen video, using the AllVideo ids, screen flags and
     * counter.
     */
    private static void showAllVideo(String resultCode, ResultBean resultBean, AdvertIdsBean advertIdsBean) {
        int index = AdCount.getInstance().getAdSpace();
        List<ResultBean.AdMsgBean.AdOrderBean> adOrderBeans = resultBean.getAdMsg().getAdOrder();
        if (index >= adOrderBeans.size()) {
            return;
        }
        ResultBean.AdMsgBean.AdOrderBean adOrderBean = adOrderBeans.get(index);
        double probability = adOrderBean.getProbability();
        int minNum = adOrderBean.getMinEjectTime();
        int maxNum = adOrderBean.getMaxEjectTime();
        int type;
        String id;
        int orientation;
        switch (resultCode) {
            case "Y":
                type = DataParams.TYPE_GDT;
                id = advertIdsBean.getGdtAllVideoId();
                orientation = advertIdsBean.isGdtAllVideoScreen() ? DataParams.VIDEO_VERTICAL : DataParams.VIDEO_HORIZONTAL;
                break;
            case "a":
            default:
                type = DataParams.TYPE_CSJ;
                id = advertIdsBean.getCsjAllVideoId();
                orientation = advertIdsBean.isCsjAllVideoScreen() ? DataParams.VIDEO_VERTICAL : DataParams.VIDEO_HORIZONTAL;
                break;
        }
        // The full-video counter is incremented before the request, so it also counts attempts
        // that later fail.
        AdCount.getInstance().startAllVideoAd();
        AdvertHttps.reportSuccess("Y".equals(resultCode) ? advertIdsBean.getGdtPackageName() : advertIdsBean.getCsjPackageName(), resultCode, "AllVideo", 0);
        FullVideoAD.FullVideoShow(type, probability, id, orientation, new MyFullVideoADListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // An error with code 6000 from the "Y" network schedules no next ad, which ends
                // the chain. Any other error, or 6000 from "a", continues it.
                if (6000 == errorCode && "Y".equals(resultCode)) {
                    // 该错误不再调取下一个广告
                } else {
                    showNextAdvert(resultBean, advertIdsBean, minNum, maxNum);
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onAdShow() {
                AdvertHttps.reportShow(MetaDataUtil.getAppId(ContextBean.getInstance().getActivity()), "AllVideo", resultCode);
                fullVideoAdIsClick = false;
            }

            @Override
            public void onAdVideoBarClick() {
                // The first click after each show is reported, and later clicks on the same show
                // are not.
                if (!fullVideoAdIsClick) {
                    AdvertHttps.reportClick(MetaDataUtil.getAppId(ContextBean.getInstance().getActivity()), "AllVideo", resultCode);
                }
                fullVideoAdIsClick = true;
            }

            @Override
            public void onAdClose() {
                // Closing the ad continues the chain with this slot's own delay range.
                showNextAdvert(resultBean, advertIdsBean, minNum, maxNum);
            }

            @Override
            public void onAdLoaded() {
                AdvertHttps.reportSuccess("Y".equals(resultCode) ? advertIdsBean.getGdtPackageName() : advertIdsBean.getCsjPackageName(), resultCode, "AllVideo", 1);
            }
        });
    }

    //全屏视频
    private static void allVideoNumber(ResultBean resultBean, AdvertIdsBean idsBean) {
        List<ResultBean.AdMsgBean.ResOrderBean> resOrder = resultBean.getAdMsg().getResOrder();

        // The row here is picked by getAllVideoAdCount, clamped to 1..resOrder.size().
        int startCount = AdCount.getInstance().getAllVideoAdCount();
        int index = 0;
        if (startCount <= 1) {
            startCount = 1;
        } else if (startCount >= resOrder.size()) {
            startCount = resOrder.size();
        }

        List<ResultBean.AdMsgBean.ResOrderBean.AllVideoBean> allVideoBeans = resOrder.get(startCount - 1).getAllVideo();
        // One more than the full videos opened so far, so the cumulative num walk below picks the
        // entry for the next show.
        int currentOpenAllVideoNum = AdCount.getInstance().getCurrentOpenAllVideoAd() + 1;

        int totalNum = 0;
        for (int i = 0; i < allVideoBeans.size(); i++) {
            ResultBean.AdMsgBean.ResOrderBean.AllVideoBean bean = allVideoBeans.get(i);
            totalNum += bean.getNum();
        }
        // The same selection as interNumber. For example, nums [1,1,1] with a value of 2 picks
        // entry 1, and a value of 3 or more picks entry 2.
        if (currentOpenAllVideoNum > 1) {
            if (currentOpenAllVideoNum < totalNum) {
                int count = 0;
                for (int i = 0; i < allVideoBeans.size(); i++) {
                    ResultBean.AdMsgBean.ResOrderBean.AllVideoBean bean = allVideoBeans.get(i);
                    count += bean.getNum();
                    if (currentOpenAllVideoNum <= count) {
                        index = i;
                        break;
                    }
                }
            } else {
                index = allVideoBeans.size() - 1;
            }
        }

        showAllVideo(allVideoBeans.get(index).getResCode(), resultBean, idsBean);
    }

    private static void allVideoProbability(ResultBean resultBean, AdvertIdsBean idsBean) {
        // Full-video weights are boosted by the splash count, as in the other probability paths,
        // and the direct-pick comparison uses the unboosted total.
        List<ResultBean.AdMsgBean.ResProbabilityBean.AllVideoBean> allVideoBeans = resultBean.getAdMsg().getResProbability().getAllVideo();
        Map<String, Integer> hashMap = new HashMap<>();
        int totalProbability = 0;
        for (ResultBean.AdMsgBean.ResProbabilityBean.AllVideoBean bean : allVideoBeans) {
            totalProbability += bean.getProbability();
            if (hashMap.containsKey(bean.getResCode())) {
                int value = bean.getProbability() + bean.getUpdateProbability() * AdCount.getInstance().getCurrentOpenSplashAd();
                value += hashMap.get(bean.getResCode());
                hashMap.put(bean.getResCode(), value);
            } else {
                int newProbability = bean.getProbability() + bean.getUpdateProbability() * AdCount.getInstance().getCurrentOpenSplashAd();
                hashMap.put(bean.getResCode(), newProbability);
            }
        }

        String code = "";
        List<Double> list = new ArrayList<>();
        List<String> listString = new ArrayList<>();
        Iterator<String> it = hashMap.keySet().iterator();
        while (it.hasNext()) {
            code = it.next();
            if (hashMap.get(code) >= totalProbability) {
                break;
            } else {
                list.add(Double.valueOf(hashMap.get(code)));
                listString.add(code);
                // 未命中时清空，交给概率抽取
                code = "";
            }
        }
        // 概率计算全屏视频广告
        String codeAd = TextUtils.isEmpty(code) ? listString.get(new LotteryUtil(list).randomColunmIndex()) : code;
        showAllVideo(codeAd, resultBean, idsBean);
    }

    /**
     * Entries are removed from the bean's own list. The same list is set back and the same bean
     * returned, so the caller's object is changed in place.
     */
    private static ResultBean removeBannerAndSplashData(ResultBean resultBean) {
        List<ResultBean.AdMsgBean.AdOrderBean> adOrderBeans = resultBean.getAdMsg().getAdOrder();
        ResultBean.AdMsgBean.AdOrderBean bean;
        // Removing through the iterator lets entries be dropped during the walk without a
        // ConcurrentModificationException.
        Iterator<ResultBean.AdMsgBean.AdOrderBean> iterator = adOrderBeans.iterator();
        while (iterator.hasNext()) {
            bean = iterator.next();
            // Banner and startup entries are removed because the chain handles only interstitial,
            // reward video and full video. Their slots would otherwise take up ad-space positions.
            if (DataParams.AdType_Banner_number == bean.getAdType() || DataParams.AdType_StartUp_number == bean.getAdType()) {
                iterator.remove();
            }
        }
        resultBean.getAdMsg().setAdOrder(adOrderBeans);
        return resultBean;
    }
}
