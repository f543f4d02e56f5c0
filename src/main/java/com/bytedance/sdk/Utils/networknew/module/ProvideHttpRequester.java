package com.bytedance.sdk.Utils.networknew.module;

/**
 * 网络请求提供类.
 */
public class ProvideHttpRequester {

    private final HttpRequest httpRequest;

    public ProvideHttpRequester(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    /**
     * 开始网络请求
     */
    public void startRequest() {
        // Only delegates; what is sent is decided by httpRequest.
        httpRequest.request();
    }
}
