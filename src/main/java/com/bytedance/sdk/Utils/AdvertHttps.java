package com.bytedance.sdk.Utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.Utils.networknew.MyHttpTool;
import com.bytedance.sdk.Utils.networknew.bean.Callback;
import com.bytedance.sdk.openadsdk.component.splash.u;
import com.touchtech.bbword.JZWActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertHttps {
    public static void jumpToMainActivity(Activity nowActivity) {
        nowActivity.startActivity(new Intent(nowActivity,JZWActivity.class));
        nowActivity.finish();
    }

    public static void deilError(Activity nowActivity,MessageInfo messageInfo) {
        deilError(nowActivity,messageInfo.getCode(),messageInfo.getMessage());
    }

    public static void deilError(Activity nowActivity,int code,String message) {
        MyLog.e(code+ " " ,message);
        jumpToMainActivity(nowActivity);
    }

    private  static void deilResult(Activity nowActivity,String jumpString, boolean isfirst, AdvertNetworkResultCallBack resultCallBack) {
        if (TextUtils.isEmpty(jumpString)) {
            deilError(nowActivity, MessageInfo.DATA_NULL);
        } else if (resultCallBack == null) {
            deilError(nowActivity, MessageInfo.DATA_CALLBACK_NULL);
        } else {
            String key = isfirst? AdvertParams.getSwKey():AdvertParams.getKey();
            String messageStr= u.decrypt(jumpString, key);
            if (TextUtils.isEmpty(messageStr)) {
                deilError(nowActivity, MessageInfo.DATA_DECODE_FAIL);
            } else {
                try {
                    JSONObject jsonObject=new  JSONObject(messageStr);
                    int code=jsonObject.getInt("code");
                    String msg=jsonObject.getString("msg");
                    if (code == 200) {
                        messageStr = jsonObject.getJSONObject("data").toString();
                        if (TextUtils.isEmpty(messageStr)) {
                            deilError(nowActivity, MessageInfo.DATA_JSON_FAIL);
                        } else {
                            resultCallBack.success(messageStr);
                        }
                    } else {
                        MyLog.e("平台接口返回错误"+code,msg);
                        deilError(nowActivity, MessageInfo.NETWORK_RESULT_ERROR);
                    }
                }catch(JSONException e){
                    MyLog.e("JSONException",e.getMessage());
                    deilError(nowActivity, MessageInfo.DATA_JSON_ERROR);
                }
            }
        }
    }

    /**
     * 拉取第一步的参数
     */
    public static void loadAdvertForSw(Activity nowActivity, String appId, AdvertNetworkResultCallBack resultCallBack) {
        MyHttpTool.build().url(AdvertSp.getSpSwUrl())
              .post()
              .addParamStr(AdvertParams.requestParamsForSw(appId))
              .enqueue(new Callback<String>() {
                  @Override public void onSucceed(String t) {
                      deilResult(nowActivity,t,false,resultCallBack);
                  }

                  @Override public void onFailed(Throwable e) {
                      MyLog.e("Throwable",e.getMessage());
                      deilError(nowActivity, MessageInfo.NETWORK_FAIL);
                  }
              });
    }

    /*Splash*/
    /**
     * 拉取启动广告位
     *
     */
    public static void loadSplashAdvert(Activity nowActivity, String appId, AdvertNetworkResultCallBack resultCallBack) {
        MyHttpTool.build().url(AdvertSp.getSpUrl())
                .post()
                .addParamStr(AdvertParams.requestStartForResource(appId))
                .enqueue(new Callback<String>() {
                    @Override public void onSucceed(String t) {
                        deilResult(nowActivity,t,false,resultCallBack);
                    }

                    @Override public void onFailed(Throwable e) {
                        MyLog.e("Throwable",e.getMessage());
                        deilError(nowActivity, MessageInfo.NETWORK_FAIL);
                    }
                });
    }

    /*After*/
    /**
     * 拉取Splash以外的广告位
     *
     */
    public static void loadAdvert(Activity nowActivity, String appId, AdvertNetworkResultCallBack resultCallBack) {
        MyHttpTool.build().url(AdvertSp.getSpUrl())
                .post()
                .addParamStr(AdvertParams.requestParamsForResource(appId))
                .enqueue(new Callback<String>() {
                    @Override public void onSucceed(String t) {
                        deilResult(nowActivity,t,false,resultCallBack);
                    }

                    @Override public void onFailed(Throwable e) {
                        MyLog.e("Throwable",e.getMessage());
                        deilError(nowActivity, MessageInfo.NETWORK_FAIL);
                    }
                });
    }

    /**
     * 上传安装报告
     *
     * @param resourceid
     */
    public static void reportInstall(String appid,String resourceid) {
        httpEnqueue(AdvertParams.requestParamsForAppInstallReport(appid,resourceid));
    }

    /**
     * 上传Open报告
     *
     * @param resourceid
     */
    public static void reportOpen(String appid,String resourceid) {

        httpEnqueue(AdvertParams.requestParamsForAppOpenReport(appid,resourceid));
    }

    /**
     * 上传曝光报告
     *
     * @param resourceid
     */
    public static void reportExposure(String appid,String resourceid) {
        httpEnqueue(AdvertParams.requestParamsForExposureReport(appid,resourceid));
    }

    /**
     * 上传Show广告报告
     *
     * @param resourceid
     * @param adType
     */
    public static void reportShow(String appid,String adType, String resourceid) {
        httpEnqueue(AdvertParams.requestParamsForAdvertShowReport(appid,adType,resourceid));
    }

    /**
     * 上传Click广告报告
     *
     * @param resourceid
     * @param adType
     */
    public static void reportClick(String appid,String adType, String resourceid) {
        httpEnqueue(AdvertParams.requestParamsForAdvertClickReport(appid,adType,resourceid));
    }

    /**
     * 验证成功
     *
     * @param appid
     * @param allAdName
     * @param adType
     * @param status
     */
    public static void reportSuccess(String appid, String allAdName, String adType, int status) {
        httpEnqueue(AdvertParams.requestParamsForAdvertSuccess(appid,allAdName,adType,status));
    }

    /**
     * 上报SDK版本
     *
     */
    public static void reportVersion() {
        httpEnqueue(AdvertParams.requestParamsForSDKVersionReport());
    }

    /**
     * 提交简单请求数据，不处理返回结果
     */
    private static void httpEnqueue(String params){
        MyHttpTool.build().url(AdvertSp.getSpUrl())
                .post()
                .addParamStr(params)
                .enqueue();
    }

    public interface AdvertNetworkResultCallBack {
        void success(String resultStr);
    }
}
