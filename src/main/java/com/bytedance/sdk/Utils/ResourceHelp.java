package com.bytedance.sdk.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceHelp {
    private static String packName;
    private static Resources resources;

    private static String getPackName(Context context) {
        if(packName == null) {
            packName = context.getPackageName();
        }

        return packName;
    }

    private static int generateResId(Context context, String name, String type) {
        if(resources == null) {
            resources = context.getResources();
        }

        return resources.getIdentifier(name, type, getPackName(context));
    }

    public static String getString(Context context, String name) {
        return context.getResources().getString(getStringId(context, name));
    }

    public static int getStringId(Context context, String name) {
        return generateResId(context, name, "string");
    }

    public static Drawable getDrawable(Context context, String name) {
        return context.getResources().getDrawable(getDrawableId(context, name));
    }

    public static int getDrawableId(Context context, String name) {
        return generateResId(context, name, "drawable");
    }

    public static int getMipmapId(Context context, String name) {
        return generateResId(context, name, "mipmap");
    }

    public static int getIdId(Context context, String name) {
        return generateResId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return generateResId(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return generateResId(context, name, "style");
    }

    public static int getDimenId(Context context, String name) {
        return generateResId(context,name, "dimen");
    }

    public static int getColorStr(Context context,String name){
        return context.getResources().getColor(getColorId(context, name));
    }

    public static int getColorId(Context context, String name) {
        return generateResId(context, name, "color");
    }
    public static int getIntegerId(Context context, String name) {
        return generateResId(context, name, "integer");
    }
    public static int getIntegerStr(Context context,String name){
        return context.getResources().getInteger(getIntegerId(context, name));
    }
}
