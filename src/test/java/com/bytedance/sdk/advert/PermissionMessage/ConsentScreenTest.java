package com.bytedance.sdk.advert.PermissionMessage;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.Utils.AdvertSp;
import com.bytedance.sdk.advert.MyAdvertActivity;
import com.dfgdhsd.sfdxhf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The consent screen and the agreement screen, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class ConsentScreenTest {
    private static final String NAMES = PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;

    private static PermissionsInfoActivity launch() {
        return Robolectric.buildActivity(PermissionsInfoActivity.class).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Replaces the permissions that the package requests (names without "android.permission."). */
    private static void request(String... names) {
        // null stands for a package that requests no permissions at all.
        String[] full = names == null ? null : new String[names.length];
        for (int i = 0; full != null && i < names.length; i++) full[i] = "android.permission." + names[i];
        // The package name must match the app under test for the shadow to change what it reports.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.dfgdhsd.sfdxhf").requestedPermissions = full;
    }

    private static List<String> rowNames(Activity a) {
        ListView list = a.findViewById(R.id.Permissionsinfo_listview);
        List<String> names = new ArrayList<>();
        // getView with a null convertView builds every row, even ones the list has not laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(text(list.getAdapter().getView(i, null, list), R.id.permission_name));
        return names;
    }

    /** Presses agree; returns the permission request that it started. */
    private static Intent agree(Activity a) {
        a.findViewById(R.id.Permissionsinfo_btn_agree).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Answers the request as the system's permission screen does. */
    private static void answer(Activity a, Intent request, int... results) {
        // Names and results pair by index, as the system's permission screen returns them.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(NAMES, request.getStringArrayExtra(NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private static void assertWentOn(Activity a) {
        // Going on means consent saved, MyAdvertActivity started and this screen finishing.
        assertTrue(AdvertSp.getAgreement_isAgree());
        assertEquals(MyAdvertActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstLaunchGreetsAndListsTheRequestedGroup() {
        PermissionsInfoActivity a = launch();
        View screen = a.getWindow().getDecorView();
        assertEquals("欢迎使用示例应用", text(screen, R.id.permission_welcome));
        assertEquals("为了给您提供优质的服务体验，示例应用将向您申请以下权限：", text(screen, R.id.permission_msg));
        // The manifest asks for network and storage (read and write): storage is the one group.
        ListView list = a.findViewById(R.id.Permissionsinfo_listview);
        assertEquals(1, list.getAdapter().getCount());
        // getChildAt works because setup() laid the list out.
        View row = list.getChildAt(0);
        assertEquals("存储权限", text(row, R.id.permission_name));
        assertEquals("用于对数据进行读写操作", text(row, R.id.permission_message));
        assertEquals(R.mipmap.tt_storage, shadowOf(((ImageView) row.findViewById(R.id.permission_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyGroupGetsOneRowInRequestOrder() {
        // Thirteen permissions give nine rows: each group appears once at its first permission,
        // and INTERNET has no row.
        request("SEND_SMS", "CAMERA", "INTERNET", "WRITE_CALENDAR", "GET_ACCOUNTS", "ACCESS_COARSE_LOCATION", "RECORD_AUDIO",
                "ACCESS_FINE_LOCATION", "CALL_PHONE", "BODY_SENSORS", "READ_SMS", "READ_EXTERNAL_STORAGE", "READ_PHONE_STATE");
        assertEquals(asList("短信权限", "相机权限", "日历权限", "联系人权限", "位置权限", "麦克风权限", "手机权限", "传感器权限", "存储权限"), rowNames(launch()));
    }

    @Test
    public void noPermissionRequestedShowsPlaceholderAndAgreeGoesOnAtOnce() {
        request((String[]) null);
        PermissionsInfoActivity a = launch();
        assertEquals(asList("暂无特殊权限申请"), rowNames(a));
        a.findViewById(R.id.Permissionsinfo_btn_agree).performClick();
        // With nothing requested, agree starts no permission request.
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertWentOn(a);
    }

    @Test
    public void allGrantedSavesConsentAndALaterLaunchGoesStraightOn() {
        PermissionsInfoActivity a = launch();
        // One result per requested permission: four are requested.
        answer(a, agree(a), PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertWentOn(a);
        // The saved consent makes a second launch go on without waiting for agree.
        assertWentOn(launch());
    }

    @Test
    public void onlyDenialOfAListedPermissionKeepsTheUser() {
        PermissionsInfoActivity a = launch();
        Intent request = agree(a);
        // All four are requested in this order, network permissions included.
        assertArrayEquals(new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, request.getStringArrayExtra(NAMES));
        answer(a, request, PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED);
        // Denying INTERNET, which is on the code's list, shows the toast and keeps the screen
        // open.
        assertEquals("权限获取失败，请重新授权", ShadowToast.getTextOfLatestToast());
        assertFalse(AdvertSp.getAgreement_isAgree());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // Agree again: storage is not on the code's list, so denying it still lets the user in.
        answer(a, agree(a), PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_DENIED);
        assertWentOn(a);
    }

    @Test
    public void eachLinkOpensItsAgreementReadOnly() throws Exception {
        PermissionsInfoActivity a = launch();
        TextView tv = a.findViewById(R.id.Permissionsinfo_tv_agreement);
        Spanned s = (Spanned) tv.getText();
        assertEquals("请您在使用示例应用前仔细阅读并同意\n《用户服务协议》和《隐私政策说明》", s.toString());
        ClickableSpan[] links = s.getSpans(0, s.length(), ClickableSpan.class);
        String[][] expected = {{"《用户服务协议》", "tt_User_License_Agreement.txt"}, {"《隐私政策说明》", "tt_Privacy_policy_statement.txt"}};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            // Each link covers exactly its bracketed title.
            assertEquals(expected[i][0], s.subSequence(s.getSpanStart(links[i]), s.getSpanEnd(links[i])).toString());
            // The link opens AgreementActivity with the asset name in the "url" extra.
            links[i].onClick(tv);
            Intent open = shadowOf(a).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(expected[i][1], open.getStringExtra("url"));
            EditText et = Robolectric.buildActivity(AgreementActivity.class, open).setup().get().findViewById(R.id.Agreement_et);
            // The screen shows the asset read as UTF-8, unchanged.
            assertEquals(new String(a.getAssets().open(expected[i][1]).readAllBytes(), StandardCharsets.UTF_8), et.getText().toString());
            // A null key listener makes the text read-only.
            assertNull(et.getKeyListener());
        }
    }
}
