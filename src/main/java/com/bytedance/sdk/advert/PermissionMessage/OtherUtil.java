/*
 * Static helpers for the consent screen: reading this app's display label, reading the permissions
 * its manifest requests, folding those permission strings into Chinese group names for display,
 * and ending the app. getPermissionGroups builds on getPermissionInfo. Given a null activity, the
 * three lookup helpers log through MyLog and return a fallback instead of throwing, while exit
 * logs and still kills the process.
 */
package com.bytedance.sdk.advert.PermissionMessage;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.bytedance.sdk.Utils.MessageInfo;
import com.bytedance.sdk.Utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：其他Util类
 */
public class OtherUtil {
    /**
     * 退出应用
     *
     * @param activity
     */
    public static void exit(Activity activity) {
        if (activity!= null) {
            // The task is sent to the background first; the process is then killed whether or not
            // an activity was given, and System.exit(0) follows as a second way to end it.
            activity.moveTaskToBack(true);
        } else {
            MyLog.e(MessageInfo.ACTIVITY_NULL.getMessage());
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 获取APP名
     *
     * @param activity
     * @return
     */
    public static String getAppName(Activity activity) {
        if (activity == null) {
            MyLog.e(MessageInfo.ACTIVITY_NULL.getMessage());
            // "本产品" is the fallback label that callers splice into on-screen sentences, both here
            // and at the end of the scan.
            return "本产品";
        }
        PackageManager mPackageManager = activity.getApplication().getPackageManager();
        // Scans every installed package for the entry whose package name equals this app's and
        // takes its loaded label; if no entry matches, the fallback below is returned.
        List<PackageInfo> list = mPackageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo info : list) {
            if (activity.getApplication().getPackageName().equals(info.applicationInfo.packageName)) {
                return info.applicationInfo.loadLabel(mPackageManager).toString();
            }
        }
        return "本产品";
    }

    /**
     * 获取清单中声明的权限信息
     *
     * @param activity
     * @return
     * @throws NullPointerException
     */
    public static String[] getPermissionInfo(Activity activity) throws NullPointerException {
        // Starting from an empty array means a null activity or a failed lookup yields a
        // zero-length array rather than null.
        String[] PermissionInfo = {};
        if (activity == null) {
            MyLog.e(MessageInfo.ACTIVITY_NULL.getMessage());
            return PermissionInfo;
        }
        PackageManager packageManager = activity.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares no permissions, so callers
            // can receive null here as well as an empty array.
            PermissionInfo = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.e(MessageInfo.ANDROIDMANIFEST_Exception.getMessage());
        }
        return PermissionInfo;
    }

    /**
     * 根据已配置的权限获取语义化的权限名称
     *
     * @param activity
     * @return
     */
    public static List<String> getPermissionGroups(Activity activity) {
        if (activity == null) {
            MyLog.e(MessageInfo.ACTIVITY_NULL.getMessage());
            // A null activity gives null, while a null permission array below gives an empty list;
            // callers see two different results.
            return null;
        }
        List<String> list = new ArrayList<>();
        String[] PermissionInfo = getPermissionInfo(activity);
        if (PermissionInfo == null) {
            return list;
        }
        // Each permission maps to at most one group label, and the contains check keeps every
        // label once, in order of first appearance; for example READ_CONTACTS, CAMERA,
        // GET_ACCOUNTS yields ["联系人", "相机"].
        for (String permission : PermissionInfo) {
            switch (permission) {
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    if (!list.contains("日历")){
                        list.add("日历");
                    }
                    break;
                case "android.permission.CAMERA":
                    if (!list.contains("相机")){
                        list.add("相机");
                    }
                    break;
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    if (!list.contains("联系人")){
                        list.add("联系人");
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                    if (!list.contains("位置")){
                        list.add("位置");
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    if (!list.contains("麦克风")){
                        list.add("麦克风");
                    }
                    break;
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    if (!list.contains("手机")){
                        list.add("手机");
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                    if (!list.contains("传感器")){
                        list.add("传感器");
                    }
                    break;
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                    if (!list.contains("短信")){
                        list.add("短信");
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    if (!list.contains("存储")){
                        list.add("存储");
                    }
                    break;
                // Permissions outside these groups, such as INTERNET, add nothing, so the result
                // can be empty even when the manifest declares permissions.
                default:
                    break;
            }
        }
        return list;
    }
}
