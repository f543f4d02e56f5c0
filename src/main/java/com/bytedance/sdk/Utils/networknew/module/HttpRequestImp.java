package com.bytedance.sdk.Utils.networknew.module;

import com.bytedance.sdk.Utils.MyLog;
import com.bytedance.sdk.Utils.networknew.bean.Callback;
import com.bytedance.sdk.Utils.networknew.bean.HttpBody;
import com.bytedance.sdk.Utils.networknew.bean.KeyValueBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求实现类，基于 HttpURLConnection.
 */
public class HttpRequestImp extends HttpRequest {

    /**
     * Results reach the caller only as mHandler messages. 1001 carries the body text, 1002 means a
     * non-200 response, 1003 a bad url, 1004 an I/O or runtime error, 1006 an encoding failure and
     * 1007 a null parameter value.
     */
    public HttpRequestImp(HttpBody httpBody, Callback callback) {
        this.mHttpBody = httpBody;
        this.callback = callback;
    }

    /**
     * GET 请求，键值对参数拼接到 url 后面
     */
    @Override
    public void get() {
        String url = mHttpBody.getUrl();
        List<KeyValueBean> params = mHttpBody.getKeyValueParamToString();
        // With null or empty params the url is used unchanged.
        if (params != null && !params.isEmpty()) {
            if (hasNullValue(params)) {
                mHandler.sendEmptyMessage(1007);
                return;
            }
            String query;
            try {
                query = toFormString(params);
            } catch (Exception e) {
                // URLEncoder.encode with a charset name declares UnsupportedEncodingException.
                mHandler.sendEmptyMessage(1006);
                return;
            }
            // "a/b" becomes "a/b?k=v", "a?x=1" becomes "a?x=1&k=v", and "a?" or "a?x=1&" get the
            // query appended directly.
            if (url.indexOf('?') < 0) {
                url += "?";
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                url += "&";
            }
            url += query;
        }
        execute(url, "GET", null);
    }

    /**
     * POST 请求，请求体为字符串参数
     */
    @Override
    public void post_str() {
        String paramStr = mHttpBody.getParamStr();
        // A null paramStr still sends a POST, with a zero-length body.
        byte[] body = paramStr == null ? new byte[0] : paramStr.getBytes(StandardCharsets.UTF_8);
        execute(mHttpBody.getUrl(), "POST", body);
    }

    /**
     * POST 请求，键值对按 Content-Type 转成 json 或表单请求体
     */
    @Override
    public void post_default_json_Map() {
        List<KeyValueBean> params = mHttpBody.getKeyValueParamToString();
        // Checked first because URLEncoder.encode throws on null, and JSONObject.put with a null
        // value removes the key instead of sending it.
        if (hasNullValue(params)) {
            mHandler.sendEmptyMessage(1007);
            return;
        }
        String bodyStr;
        try {
            // Exact match only: "application/json; charset=utf-8" produces a form body.
            if ("application/json".equals(mHttpBody.getContentType())) {
                JSONObject jsonObject = new JSONObject();
                for (KeyValueBean bean : params) {
                    // With duplicate keys the last value wins in JSON, while the form body keeps
                    // every pair.
                    jsonObject.put(bean.getKey(), bean.getValue());
                }
                bodyStr = jsonObject.toString();
            } else {
                bodyStr = toFormString(params);
            }
        } catch (Exception e) {
            // JSONException, for example from a null key, ends here as message 1006.
            mHandler.sendEmptyMessage(1006);
            return;
        }
        execute(mHttpBody.getUrl(), "POST", bodyStr.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean hasNullValue(List<KeyValueBean> params) {
        for (KeyValueBean bean : params) {
            if (bean.getValue() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 键值对转成 k1=v1&k2=v2，UTF-8 编码
     */
    private static String toFormString(List<KeyValueBean> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (KeyValueBean bean : params) {
            // [(a,1),(b,"x y")] becomes "a=1&b=x+y", since URLEncoder encodes a space as '+'.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(bean.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(bean.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * 在新线程中发起请求，结果通过 mHandler 返回
     * @param url 请求地址
     * @param method "GET" 或 "POST"
     * @param body POST 请求体，GET 为 null
     */
    private void execute(final String url, final String method, final byte[] body) {
        // Everything is read from mHttpBody here, on the calling thread, so later changes to the
        // body do not affect this request.
        final List<KeyValueBean> headers = mHttpBody.getKeyValueHeaderToString() == null
                ? new ArrayList<KeyValueBean>()
                : new ArrayList<>(mHttpBody.getKeyValueHeaderToString());
        final String contentType = mHttpBody.getContentType();
        final int connTimeOut = mHttpBody.getConnTimeOut();
        final int readTimeOut = mHttpBody.getReadTimeOut();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URLConnection urlConnection = new URL(url).openConnection();
                    // Non-HTTP schemes such as file: open other connection types and are reported
                    // as a bad url (1003).
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new MalformedURLException("不是http地址: " + url);
                    }
                    connection = (HttpURLConnection) urlConnection;
                    connection.setRequestMethod(method);
                    connection.setConnectTimeout(connTimeOut);
                    connection.setReadTimeout(readTimeOut);
                    for (KeyValueBean header : headers) {
                        // Headers are set before Content-Type, so with a body a header named
                        // Content-Type is replaced by contentType.
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (body != null) {
                        if (contentType != null) {
                            connection.setRequestProperty("Content-Type", contentType);
                        }
                        connection.setDoOutput(true);
                        // Sends a Content-Length of exactly body.length. It must be called before
                        // getOutputStream, and the whole array must then be written.
                        connection.setFixedLengthStreamingMode(body.length);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    // Only 200 counts as success; 201, 204 and redirects that are not followed
                    // give 1002 and the body is not read.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        mHandler.obtainMessage(1001, readString(connection)).sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(1002);
                    }
                } catch (MalformedURLException e) {
                    MyLog.e("url错误: " + url);
                    mHandler.sendEmptyMessage(1003);
                } catch (IOException | RuntimeException e) {
                    // Runtime errors (bad header, missing permission) are reported as a failed
                    // request instead of crashing this thread.
                    MyLog.e("网络请求失败: " + url + " " + e);
                    mHandler.sendEmptyMessage(1004);
                } finally {
                    if (connection != null) {
                        // Runs on every path, including failures before the response.
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Reads the whole body into memory and decodes it as UTF-8 regardless of the response charset.
     */
    private static String readString(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
