/*
 * Checks an HttpBody, then picks which abstract transport method a subclass must run: get,
 * post_str for a raw string body, or post_default_json_Map for key-value pairs. Outcomes are
 * reported to the Callback by posting numeric codes to mHandler. Code 1001 carries the response
 * string, and the other codes become exceptions passed to onFailed. mHttpBody and callback must
 * both be set before request() runs or a message arrives.
 */
package com.bytedance.sdk.Utils.networknew.module;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.bytedance.sdk.Utils.networknew.bean.Callback;
import com.bytedance.sdk.Utils.networknew.bean.HttpBody;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;

/**
 * 网络请求操作类.
 */
@SuppressLint("HandlerLeak")
public abstract class HttpRequest {
    HttpBody mHttpBody;
    Callback callback;

    /**
     * Handler的消息处理
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    String responseData = (String) msg.obj;
                    callback.onSucceed(responseData);
                    break;
                case 1002:
                    callback.onFailed(new Exception("ServerException"));
                    break;
                case 1003:
                    callback.onFailed(new MalformedURLException("url错误异常"));
                    break;
                case 1004:
                    callback.onFailed(new IOException("IOException"));
                    break;
                case 1005:
                    callback.onFailed(new NullPointerException("POST请求参数为空"));
                    break;
                case 1006:
                    callback.onFailed(new Exception("不支持的键值对转换"));
                    break;
                case 1007:
                    callback.onFailed(new JSONException("key_value有null值"));
                    break;
                case 1008:
                    callback.onFailed(new JSONException("addParamMap()不支持此Content-Type类型，请换用addParamStr()"));
            }
        }
    };


    /**
     * 进行网络请求
     */
    public void request() {
        // A null or empty URL reports code 1003 and returns before any subclass method runs.
        if (mHttpBody.getUrl()==null||mHttpBody.getUrl().isEmpty()) {
            mHandler.sendEmptyMessage(1003);
            return;
        }
        // Request types other than "GET" and "POST" match no case, so nothing is sent and the
        // callback is never called.
        switch (mHttpBody.getRequestType()){
            case "GET":
                get();
                break;
            case "POST":
                // A string body takes priority. If paramStr is set, or there are no key-value
                // pairs, the string path is used. When both paramStr and the list are null, code
                // 1005 is reported instead.
                if (mHttpBody.getParamStr()!=null||mHttpBody.getKeyValueParamToString()==null||mHttpBody.getKeyValueParamToString().size()<1) {
                    if (mHttpBody.getParamStr()==null&mHttpBody.getKeyValueParamToString()==null) {
                        mHandler.sendEmptyMessage(1005);
                        break;
                    }
                    post_str();
                }else{
                    // Key-value pairs go to the map encoder only for these two content types. Any
                    // other content type falls back to post_str.
                    switch (mHttpBody.getContentType()){
                        case "application/x-www-form-urlencoded":
                        case "application/json":
                            post_default_json_Map();
                            break;
                        default:
                            post_str();
                    }
                }
                break;
        }
    }

    /**
     * Subclasses perform the actual network I/O and report results by sending the codes handled in
     * mHandler.
     */
    public abstract void get();
    public abstract void post_str();

    public abstract void post_default_json_Map();

}
