/*
 * First-run consent screen: if AdvertSp already records agreement it goes straight to
 * MyAdvertActivity; otherwise it shows a welcome line, a list of permission groups and two
 * tappable agreement titles that open AgreementActivity. The list rows come from
 * OtherUtil.getPermissionGroups, are stored in mdata and are read by MyAdapter. The agree button
 * requests every manifest permission on API 23 and later, and onRequestPermissionsResult stores
 * agreement and moves on unless a listed permission was denied. The disagree text stores false and
 * ends the process.
 */
package com.bytedance.sdk.advert.PermissionMessage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.Utils.AdvertSp;
import com.bytedance.sdk.Utils.ContextBean;
import com.bytedance.sdk.Utils.MyLog;
import com.bytedance.sdk.Utils.ResourceHelp;
import com.bytedance.sdk.advert.MyAdvertActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：权限信息页
 */
public class PermissionsInfoActivity extends Activity {
    /**
     * Only results carrying this code are handled in onRequestPermissionsResult; other codes are
     * ignored there.
     */
    private static final int REQUESTCODE = 102030;
    private TextView tv_msg;
    private TextView tv_agreement;
    private TextView tv_welcome;
    /**
     * initview overwrites this with the app's label before it is used, so this initial text is
     * never shown.
     */
    private String agreementStr = "请您在使用本产品前仔细阅读并同意《用户服务协议》和《隐私政策说明》";
    private Button btn_agree;
    private TextView tv_unagree;
    private ListViewForScrollView listview;
    //权限数据源
    private List<PermissionsBean> mdata = new ArrayList<PermissionsBean>();

    /**
     * finish() takes this screen off the back stack, so Back from the advert activity does not
     * return to the consent page.
     */
    private void startToActivity() {
        Intent intent = new Intent(PermissionsInfoActivity.this, MyAdvertActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // AdvertSp reads SharedPreferences through this activity.
        ContextBean.getInstance().setActivity(this);
        setContentView(ResourceHelp.getLayoutId(this,"tt_activity_permissions_info"));
        // isFirst must run after ContextBean is set because AdvertSp reads through it. finish()
        // does not end onCreate, so initview still runs even when the activity is already leaving.
        isFirst();
        initview();
    }

    /**
     * 判断是否是第一次进入
     */
    private void isFirst() {
        // The flag becomes true only after the user agrees and permissions are handled; the
        // disagree path writes false.
        if (AdvertSp.getAgreement_isAgree()) {
            startToActivity();
        }
    }

    private void listViewSetData() {
        List<String> PermissionGroups = OtherUtil.getPermissionGroups(this);
        // Each group label becomes one row with its own icon and description; the else branch
        // shows a single thank-you row when no recognised group is declared.
        if (PermissionGroups.size() > 0) {
            for (String str : PermissionGroups) {
                switch (str) {
                    case "日历":
                        mdata.add(new PermissionsBean(ResourceHelp.getMipmapId(this,"tt_calendar"), "日历权限", "用于读写日历"));
                        break;
                    case "相机":
                        mdata.add(new PermissionsBean(ResourceHelp.getMipmapId(this,"tt_camera"), "相机权限", "用于访问您的相机"));
                        break;
                    case "联系人":
                        mdata.add(new PermissionsBean(ResourceHelp.getMipmapId(this,"tt_contacts"), "联系人权限", "用于读写手机通讯录"));
                        break;
                    case "位置":
                        mdata.add(new PermissionsBean(ResourceHelp.getMipmapId(this,"tt_location"), "位置权限", "用于读取您当前的位置信息"));
                        break;
                    case "麦克风":
                        mdata.add(new PermissionsBean(ResourceHelp.getMipmapId(this,"tt_record_audio"), "麦克风权限", "用于访问您的麦克风"));
                        break;
                    case "手机":
                        mdata.add(new PermissionsBean(ResourceHelp.getMipmapId(this,"tt_phone"), "手机权限", "用于读取您的手机信息，如IMEI"));
                        break;
                    case "传感器":
                        mdata.add(new PermissionsBean(ResourceHelp.getMipmapId(this,"tt_body_sensors"), "传感器权限", "用于访问您的手机传感器"));
                        break;
                    case "短信":
                        mdata.add(new PermissionsBean(ResourceHelp.getMipmapId(this,"tt_sms"), "短信权限", "用于访问您的短信息"));
                        break;
                    case "存储":
                        mdata.add(new PermissionsBean(ResourceHelp.getMipmapId(this,"tt_storage"), "存储权限", "用于对数据进行读写操作"));
                        break;
                }
            }
        } else {
            // This row takes its icon from drawables, while the group rows use mipmaps.
            mdata.add(new PermissionsBean(ResourceHelp.getDrawableId(this,"tt_xiaolian"), "暂无特殊权限申请", "非常感谢您的使用(#^.^#)"));
        }
        // The adapter reads mdata directly, so rows must be filled in before it is set.
        listview.setAdapter(new MyAdapter());
    }

    private void initview() {
        tv_msg = findViewById(ResourceHelp.getIdId(this,"permission_msg"));
        tv_msg.setText("为了给您提供优质的服务体验，" + getAppName() + "将向您申请以下权限：");
        tv_agreement = findViewById(ResourceHelp.getIdId(this,"Permissionsinfo_tv_agreement"));
        // Each getAppName call repeats the package scan; three calls in initview each fetch the
        // same label.
        agreementStr = "请您在使用" + getAppName() + "前仔细阅读并同意\n";
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreementStr);
        SpannableStringBuilder ssb_title1 = new SpannableStringBuilder("《用户服务协议》");
        // The span covers the whole bracketed title, so any tap on it opens the document; true
        // selects the user license asset and false the privacy policy.
        ssb_title1.setSpan(new TextClick(true), 0, "《用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ssb_title2 = new SpannableStringBuilder("《隐私政策说明》");
        ssb_title2.setSpan(new TextClick(false), 0, "《隐私政策说明》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ssb_title1).append("和").append(ssb_title2);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // the titles would not respond.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(ssb);
        listview = findViewById(ResourceHelp.getIdId(this,"Permissionsinfo_listview"));
        listViewSetData();
        btn_agree = findViewById(ResourceHelp.getIdId(this,"Permissionsinfo_btn_agree"));
        tv_unagree = findViewById(ResourceHelp.getIdId(this,"Permissionsinfo_tv_unagree"));
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions();
            }
        });
        tv_unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is stored as false before the process is killed.
                AdvertSp.setAgreement_isAgree(false);
                OtherUtil.exit(PermissionsInfoActivity.this);
            }
        });
        tv_welcome = findViewById(ResourceHelp.getIdId(this,"permission_welcome"));
        tv_welcome.setText("欢迎使用" + getAppName());
    }

    private String getAppName() {
        return OtherUtil.getAppName(this);
    }

    /**
     * 发起权限请求
     */
    private void requestPermissions() {
        try {
            // Every permission in the manifest is requested, not only the grouped ones shown in
            // the list.
            String[] PermissionInfo = OtherUtil.getPermissionInfo(this);
            // With nothing declared there is nothing to ask for, so agreement is recorded and the
            // user moves on without a dialog.
            if (PermissionInfo == null || PermissionInfo.length < 1) {
                AdvertSp.setAgreement_isAgree(true);
                startToActivity();
                return;
            }
            // Runtime permission requests exist only from API 23 (M); below that, permissions are
            // granted at install, so agreement is recorded directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(PermissionInfo, REQUESTCODE);
            } else {
                AdvertSp.setAgreement_isAgree(true);
                startToActivity();
            }
        } catch (Exception e) {
            AdvertSp.setAgreement_isAgree(false);
            MyLog.e("权限申请异常：" + e);
        }


    }

    /**
     * 获取权限请求的操作结果，当权限请求成功进入主界面
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays, so index i pairs a name with its
        // result.
        if (requestCode == REQUESTCODE) {
            boolean isAllowed = true;
            // A denial counts only when that permission is in the fixed list below. Example:
            // CAMERA denied and READ_PHONE_STATE granted proceeds; READ_PHONE_STATE denied shows
            // the toast and keeps the user here to tap agree again. Empty arrays, which Android
            // returns for an interrupted request, make the loop run zero times and proceed.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String[] dangerousPermission = {
                            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                            "android.permission.ACCESS_WIFI_STATE", "android.permission.GET_TASKS",
                            "android.permission.ACCESS_FINE_LOCATION", "android.permission.WAKE_LOCK"};
                    for (String dangerous : dangerousPermission) {
                        if (permissions[i].equals(dangerous)) {
                            isAllowed = false;
                            break;
                        }
                    }
                }
            }
            if (isAllowed) {
                AdvertSp.setAgreement_isAgree(true);
                startToActivity();
            } else {
                Toast.makeText(this, "权限获取失败，请重新授权", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 描述：可点击的Text
     */
    private class TextClick extends ClickableSpan {
        /**
         * Selects which asset file the click opens.
         */
        private boolean isUser_license;

        public TextClick(boolean isUser_license) {
            this.isUser_license = isUser_license;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(PermissionsInfoActivity.this, AgreementActivity.class);
            // The asset file name travels as the "url" extra that AgreementActivity opens through
            // getAssets.
            intent.putExtra("url", isUser_license ? "tt_User_License_Agreement.txt" : "tt_Privacy_policy_statement.txt");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base style is applied first, then the link color is set and the default
            // underline removed.
            super.updateDrawState(ds);
            //设置文本颜色
            ds.setColor(Color.parseColor("#00BFFF"));
            //设置下划线
            ds.setUnderlineText(false);
        }
    }

    /**
     * 描述：权限数据
     */
    private class PermissionsBean {
        /**
         * Resource id of the row icon, which can come from a mipmap or a drawable.
         */
        private int icon;
        private String name;
        private String message;
        public PermissionsBean(int icon, String name, String message) {
            this.icon = icon;
            this.name = name;
            this.message = message;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 描述：定义listview的适配器
     */
   private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows mdata, which listViewSetData fills before the adapter is attached.
            return mdata.size();
        }

        @Override
        public Object getItem(int position) {
            return mdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            final ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered; its holder is kept in
            // the view's tag so a reused row skips the findViewById lookups.
            if (convertView == null) {
                //用内部类定义代替findviewbyid,提高效率
                viewHolder = new ViewHolder();
                // Inflating with a null parent and attachToRoot false returns the row itself for
                // the ListView to attach.
                v = LayoutInflater.from(getApplicationContext()).inflate(ResourceHelp.getLayoutId(PermissionsInfoActivity.this,"tt_item_permissions_info_message_onlyline"), null, false);
                viewHolder.img = v.findViewById(ResourceHelp.getIdId(PermissionsInfoActivity.this,"permission_img"));
                viewHolder.tv_name = v.findViewById(ResourceHelp.getIdId(PermissionsInfoActivity.this,"permission_name"));
                viewHolder.tv_message = v.findViewById(ResourceHelp.getIdId(PermissionsInfoActivity.this,"permission_message"));
                v.setTag(viewHolder);
            } else {
                v = convertView;
                viewHolder = (ViewHolder) v.getTag();
            }
            // Binding runs on every call, so a recycled row always shows the data for its current
            // position.
            PermissionsBean beans = (PermissionsBean) getItem(position);
            viewHolder.img.setImageResource(beans.getIcon());
            viewHolder.tv_name.setText(beans.getName());
            viewHolder.tv_message.setText(beans.getMessage());
            return v;
        }

        /**
         * Caches the three child views of one row between reuses.
         */
        private class ViewHolder {
            private ImageView img;
            private TextView tv_name;
            private TextView tv_message;
        }
    }
}
