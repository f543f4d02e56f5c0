package com.bytedance.sdk.advert.PermissionMessage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 描述：嵌在ScrollView中的ListView，按全部内容的高度测量
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30-bit size part of a MeasureSpec. AT_MOST lets the list
        // take its full content height, so every row is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
