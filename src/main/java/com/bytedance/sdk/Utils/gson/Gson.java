package com.bytedance.sdk.Utils.gson;

/**
 * JSON解析，交给 com.google.code.gson
 */
public class Gson {
    /**
     * Created once per wrapper and reused for every call.
     */
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * Gson returns null for null input and throws JsonSyntaxException on malformed JSON.
     */
    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
