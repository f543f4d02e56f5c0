/*
 * Builds and launches an HTTP request through a fluent chain: build() creates a tool, the url,
 * method, parameter, header, content-type and timeout calls each write into one shared HttpBody
 * and return the same tool, and enqueue() hands that body to a ProvideHttpRequester with an
 * HttpRequestImp to start the request. Settings accumulate in call order. setHttpBody swaps in a
 * whole new body, so it must come before any other setters whose values should be kept.
 */
package com.bytedance.sdk.Utils.networknew;

import com.bytedance.sdk.Utils.networknew.bean.Callback;
import com.bytedance.sdk.Utils.networknew.bean.HttpBody;
import com.bytedance.sdk.Utils.networknew.bean.KeyValueBean;
import com.bytedance.sdk.Utils.networknew.module.HttpRequestImp;
import com.bytedance.sdk.Utils.networknew.module.ProvideHttpRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求操作类.
 */
public class MyHttpTool {

    /**
     * Holds every setting gathered so far; it is created with the tool and passed as-is to the
     * requester on enqueue.
     */
    private HttpBody httpBody =new HttpBody();

    public static MyHttpTool build(){
        return new MyHttpTool();
    }

    /**
     * 设置请求 url
     * @param url 网络请求地址
     * @return 网络请求操作类
     */
    public MyHttpTool url(String url) {
        httpBody.setUrl(url);
        return this;
    }

    /**
     * 设置 GET 请求
     * @return 网络请求操作类
     */
    public MyHttpTool get() {
        // HttpRequest.request dispatches only on the exact strings "GET" and "POST", so these
        // literals must stay in step with it.
        httpBody.setRequestType("GET");
        return this;
    }

    /**
     * 设置 POST 请求
     * @return 网络请求操作类
     */
    public MyHttpTool post() {
        httpBody.setRequestType("POST");
        return this;
    }

    /**
     * 开始网络请求
     * @param callback 回调
     */
    public void enqueue(Callback callback) {
        // Each call wraps the current body in a new requester, so calling enqueue twice starts two
        // requests that share the same HttpBody instance.
        new ProvideHttpRequester(new HttpRequestImp(httpBody,callback)).startRequest();
    }
    public void enqueue() {
        // This callback does nothing, so the request is fire-and-forget: the response and any
        // failure are discarded.
        Callback callback = new Callback<String>() {
            @Override
            public void onSucceed(String s) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        };
        new ProvideHttpRequester(new HttpRequestImp(httpBody,callback)).startRequest();
    }

    /**
     * 添加网络请求键值对数据
     * @param key 键
     * @param value 值
     * @return 网络请求操作类
     */
    public MyHttpTool addParamMap(String key,String value) {
        // The list is created on the first pair and later pairs are appended in call order. A
        // repeated key is kept as a separate entry, not replaced.
        List<KeyValueBean> keyValueBeans = httpBody.getKeyValueParamToString();
        if (keyValueBeans==null) {
            List<KeyValueBean> keyValueBeans1 = new ArrayList<>();
            keyValueBeans1.add(new KeyValueBean(key,value));
            httpBody.setKeyValueParamToString(keyValueBeans1);
        }else{
            keyValueBeans.add(new KeyValueBean(key,value));
            httpBody.setKeyValueParamToString(keyValueBeans);
        }
        return this;
    }

    /**
     * 添加网络请求体数据
     * @param str 字符串参数
     * @return 网络请求操作类
     */
    public MyHttpTool addParamStr(String str) {
        // New text is appended with no separator, so the caller must supply its own. For example,
        // "a=1" followed by "&b=2" gives "a=1&b=2".
        String str_old = httpBody.getParamStr();
        if (str_old==null) {
            httpBody.setParamStr(str);
        }else{
            str_old += str;
            httpBody.setParamStr(str_old);
        }
        return this;
    }

    /**
     * 添加请求头数据
     * @param key 键
     * @param value 值
     * @return 网络请求操作类
     */
    public MyHttpTool addHeaderParamMap(String key,String value) {
        // Headers are collected the same way as key-value parameters: the list is created on the
        // first pair, and later pairs, including repeated keys, are appended in order.
        List<KeyValueBean> keyValueBeans = httpBody.getKeyValueHeaderToString();
        if (keyValueBeans==null) {
            List<KeyValueBean> keyValueBeans1 = new ArrayList<>();
            keyValueBeans1.add(new KeyValueBean(key,value));
            httpBody.setKeyValueHeaderToString(keyValueBeans1);
        }else{
            keyValueBeans.add(new KeyValueBean(key,value));
            httpBody.setKeyValueHeaderToString(keyValueBeans);
        }
        return this;
    }

    public MyHttpTool setContentType(String ContentType) {
        httpBody.setContentType(ContentType);
        return this;
    }

    public MyHttpTool setReadTimeOut(int readTimeOut){
        httpBody.setReadTimeOut(readTimeOut);
        return this;
    }
    public MyHttpTool setConnTimeOut(int connTimeOut){
        httpBody.setConnTimeOut(connTimeOut);
        return this;
    }
    /**
     * Replaces the whole body, so values set earlier on this tool are lost. Later chained calls
     * then mutate the passed-in object itself.
     */
    public MyHttpTool setHttpBody(HttpBody httpBody){
        this.httpBody = httpBody;
        return this;
    }


}
