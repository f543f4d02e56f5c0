package com.bytedance.sdk.Utils;

import android.util.Log;

public class MyLog {
    public static void i(String msg) {
        i("===AdvertSdk===",msg);
    }

    public static void i(String head,String msg) {
        if (msg.length()>4000) {
            for (int i=0;i<msg.length();i+=4000) {
                if(i+4000<msg.length()) {
                    Log.i(getCommonTag(head), msg.substring(i, i + 4000));
                } else {
                    Log.i(getCommonTag(head), msg.substring(i));
                }
            }
        } else {
            Log.i(getCommonTag(head), msg);
        }
    }

    public static void e(String msg) {
        e("===AdvertSdk===",msg);
    }

    public static void e(String head,String msg) {
        Log.e(getCommonTag(head), msg);
    }

    private static String getCommonTag(String tag) {
        return "===AdvertSdk===" + (tag.equals("===AdvertSdk===")?"":tag);
    }
}
