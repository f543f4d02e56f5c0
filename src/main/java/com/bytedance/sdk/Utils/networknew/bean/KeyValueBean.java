package com.bytedance.sdk.Utils.networknew.bean;

/**
 * 键值对数据类.
 */
public class KeyValueBean {

    private final String key;
    private final String value;

    /**
     * Both fields are final, and null is stored as given rather than rejected.
     */
    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
