package com.touchtech.bbword;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.Utils.ContextBean;

/**
 * 描述：主界面，后续广告展示在它上面
 */
public class JZWActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // ContextBean keeps this screen as the activity that later ads are shown over.
        ContextBean.getInstance().setActivity(this);
    }
}
