package com.bytedance.sdk.Utils;

import static com.bytedance.sdk.Utils.DataParams.*;

import com.bytedance.sdk.openadsdk.component.splash.u;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertParams {

    private static String serviceKey = "domain@Galaxy@Poly@Service@";
    private static String serviceJsonKey = "domain@Galaxy@Json@Poly@Resource@";
    /**
     * 服务器和APP的接口版本
     */
    private static String interfaceVersion = "1.6";

    public static String getKey() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return serviceKey +df.format(System.currentTimeMillis());
    }

    public static String getJsonKey() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return serviceJsonKey +df.format(System.currentTimeMillis());
    }

    public static String getSwKey() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return serviceKey +df.format(System.currentTimeMillis());
    }

    private static String getRequestDataParams(String requestData, String requestType) {
        JSONObject paramsJson = new JSONObject();

        try{
            paramsJson.put("requestData", u.encrypt(requestData, AdvertParams.getKey()));
            paramsJson.put("requestType", requestType);
        }catch(Exception e){
            e.printStackTrace();
        }
        return u.encrypt(paramsJson.toString(), AdvertParams.getKey());
    }
    
    public static String requestParamsForSw(String appid) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("version", "1.5");
            postData.put("package",appid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return u.encrypt(postData.toString(), AdvertParams.getSwKey());
    }
    /**
     * 获取启动广告接口内容
     * @param appid
     * @return
     */
    public static String requestStartForResource(String appid) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("version", interfaceVersion);
            postData.put("appId", appid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getRequestDataParams(postData.toString(), RequestType_startStatus);
    }

    /**
     * 获取广告内容
     * @return
     */
    public static String requestParamsForResource(String appid) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("version", interfaceVersion);
            postData.put("appId", appid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getRequestDataParams(postData.toString(), RequestType_reverseStatus);
    }

    /**
     * 上传报告
     * @return
     */
    private static String requestParamsForReport(String appid, String reportType, String adType, String resourceCode) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("version", interfaceVersion);
            postData.put("appId", appid);
            postData.put("reportType", reportType);
            postData.put("adType", adType);
            postData.put("resCode", resourceCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getRequestDataParams(postData.toString(), RequestType_requestReverse);
    }

    /**
     * 上传安装报告
     * @param resourceCode 资源代码
     */
    public static String requestParamsForAppInstallReport(String appid,String resourceCode) {
        return requestParamsForReport(appid,ReportType_install,AdType_Default,resourceCode);
    }

    /**
     * 上传打开APP报告
     * @param resourceCode 资源代码
     */
    public static String requestParamsForAppOpenReport(String appid,String resourceCode) {
        return requestParamsForReport(appid,ReportType_open,AdType_Default,resourceCode);
    }

    /**
     * 上传曝光报告
     * @param resourceCode 资源代码
     */
    public static String requestParamsForExposureReport(String appid,String resourceCode) {
        return requestParamsForReport(appid,ReportType_exposure,AdType_Default,resourceCode);
    }

    /**
     * 上传广告显示报告
     * @param adType  广告类型
     * @param resourceCode 资源代码
     */
    public static String requestParamsForAdvertShowReport(String appid,String adType,String resourceCode) {
        return requestParamsForReport(appid,ReportType_show,adType,resourceCode);
    }

    /**
     * 上传广告被点击报告
     * @param adType  广告类型
     * @param resourceCode 资源代码
     */
    public static String requestParamsForAdvertClickReport(String appid,String adType,String resourceCode) {
        return requestParamsForReport(appid,ReportType_click,adType,resourceCode);
    }

    /**
     * 上报SDK版本
     * @return
     */
    public static String requestParamsForSDKVersionReport() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("version", interfaceVersion);
            postData.put("sdkVersion", "Android-工具-应用-V3.3.0.0-V4.270.1140-V1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getRequestDataParams(postData.toString(), RequestType_requestSdkVersion);
    }

    /**
     * 验证成功
     * @param packageCode 包代码
     * @param resourceName 资源名
     * @param adType 广告类型
     * @param recordStatus 判断状态
     * @return
     */
    public static String requestParamsForAdvertSuccess(String packageCode,String resourceName,String adType,int recordStatus) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("version", interfaceVersion);
            postData.put("packageCode",packageCode);
            postData.put("resourceName", resourceName);
            postData.put("adType", adType);
            postData.put("recordStatus", recordStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getRequestDataParams(postData.toString(),
        RequestType_requestSuccess);
    }


    public static String requestParamsForCheckedAppId(String appid) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("version", interfaceVersion);
            postData.put("appId", appid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getRequestDataParams(postData.toString(),
        RequestType_checkedApp);
    }
}
