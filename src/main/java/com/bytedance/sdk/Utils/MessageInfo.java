package com.bytedance.sdk.Utils;

/**
 * 错误码与提示信息
 */
public enum MessageInfo {
    /*Data*/
    DATA_NULL(1001, "返回数据为空"),
    DATA_CALLBACK_NULL(1002, "数据回调为空"),
    DATA_DECODE_FAIL(1003, "数据解密失败"),
    DATA_JSON_FAIL(1004, "数据解析失败"),
    DATA_JSON_ERROR(1005, "数据JSON格式错误"),
    AD_MESSAGE_CLOSE(1006, "广告已关闭"),
    /*Network*/
    NETWORK_FAIL(2001, "网络请求失败"),
    NETWORK_RESULT_ERROR(2002, "平台接口返回错误"),
    NET_ERROR(2003, "网络不可用"),
    /*Context*/
    ACTIVITY_NULL(3001, "Activity为空"),
    METADATAUTIL_ACTIVITY_NULL(3002, "MetaDataUtil的Activity为空"),
    SPUTIL_ERRORR(3003, "SPUtil初始化失败，Activity为空或名称为空"),
    ANDROIDMANIFEST_Exception(3004, "读取AndroidManifest信息异常"),
    /*Advert*/
    AD_PROBABILITY_MISS(4001, "本次未命中广告展示概率"),
    SPLASH_ADFAILD_ERROR(4101, "开屏广告加载失败"),
    SPLASH_TIMEOUT_ERROR(4102, "开屏广告加载超时"),
    CSJ_SPLASH_ID_EMPTY(4103, "穿山甲开屏广告ID为空"),
    INTER_ADFAILD_ERROR(4201, "插屏广告加载失败"),
    CSJ_INTER_ID_EMPTY(4202, "穿山甲插屏广告ID为空"),
    REWARDVIDEO_ADFAILD_ERROR(4301, "激励视频加载失败"),
    REWARD_UNKNOW_ERROR(4302, "激励视频播放出错"),
    CSJ_JL_ID_EMPTY(4303, "穿山甲激励视频ID为空"),
    FULLVIDEO_ADFAILD_ERROR(4401, "全屏视频加载失败"),
    CSJ_FULLVIDEO_ID_EMPTY(4402, "穿山甲全屏视频ID为空");

    /**
     * Codes are grouped by thousands: 1xxx data, 2xxx network, 3xxx context and 4xxx ads. Within
     * ads the hundreds digit names the ad type: 41xx splash, 42xx interstitial, 43xx reward video
     * and 44xx full-screen video.
     */
    private final int code;
    private final String message;

    MessageInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Callers pass getCode() and getMessage() together to listener onError methods.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
