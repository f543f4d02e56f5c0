package com.bytedance.sdk.Utils.networknew.bean;

import java.util.List;

/**
 * 网络请求数据类.
 */
public class HttpBody {

    /** 请求地址 */
    private String url;
    /** 请求类型，"GET" 或 "POST" */
    private String requestType = "GET";
    /** 字符串请求体 */
    private String paramStr;
    /** 键值对请求参数 */
    private List<KeyValueBean> keyValueParamToString;
    /** 请求头 */
    private List<KeyValueBean> keyValueHeaderToString;
    /** 请求体类型 */
    private String contentType = "application/x-www-form-urlencoded";
    /** 读取超时，毫秒 */
    private int readTimeOut = 10000;
    /** 连接超时，毫秒 */
    private int connTimeOut = 10000;

    public String getUrl() {
        return url;
    }

    /**
     * There is no default, so set url before any request.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getParamStr() {
        return paramStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }

    public List<KeyValueBean> getKeyValueParamToString() {
        return keyValueParamToString;
    }

    /**
     * No entry may have a null value. Otherwise the request ends with message 1007 before any
     * connection is made.
     */
    public void setKeyValueParamToString(List<KeyValueBean> keyValueParamToString) {
        this.keyValueParamToString = keyValueParamToString;
    }

    public List<KeyValueBean> getKeyValueHeaderToString() {
        return keyValueHeaderToString;
    }

    public void setKeyValueHeaderToString(List<KeyValueBean> keyValueHeaderToString) {
        this.keyValueHeaderToString = keyValueHeaderToString;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * "application/json" exactly switches post_default_json_Map to a JSON body; any other value
     * gives a form body. When null, no Content-Type header is set by execute.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    /**
     * Passed straight to HttpURLConnection, where 0 means no timeout.
     */
    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public int getConnTimeOut() {
        return connTimeOut;
    }

    public void setConnTimeOut(int connTimeOut) {
        this.connTimeOut = connTimeOut;
    }
}
