package com.bytedance.sdk.Utils.networknew.bean;

/**
 * 网络请求回调.
 */
public interface Callback<T> {

    /**
     * 请求成功
     * @param t 返回数据
     */
    void onSucceed(T t);

    /**
     * 请求失败
     * @param t 失败原因
     */
    void onFailed(Throwable t);
}
