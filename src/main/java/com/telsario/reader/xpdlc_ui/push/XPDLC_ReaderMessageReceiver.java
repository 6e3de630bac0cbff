/*
 * Checks whether the app may post notifications, opens the notification settings screen, and
 * handles MobPush messages. The notification check picks a method by SDK level, and both methods
 * call system classes through reflection, returning false on any failure. The settings screen is
 * chosen by SDK level and falls back to the general settings page if launching fails. The push
 * receiver only logs incoming messages. When a notification is opened, it marks the splash page to
 * be opened and passes the extras to handleHashMap, which builds and starts the target activity.
 */
package com.telsario.reader.xpdlc_ui.push;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_RegularUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class XPDLC_ReaderMessageReceiver {


    /**
     * Method and field names looked up by reflection on AppOpsManager in isEnableV19.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * API 26 and above uses the NotificationManager service check, and lower versions use the
     * AppOps check.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isEnableV26(context);
        } else {
            return isEnableV19(context);
        }
    }

    /**
     * 检测允许通知检测，4.4以上可用
     */
    public static boolean isEnableV19(Context context) {
        // Stays false below API 19 and whenever any reflective lookup or call throws.
        boolean canNotifiy = false;
        int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                        String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                // Reads the static op code, so the get argument is ignored. It then checks that op
                // for this uid and package, and only MODE_ALLOWED counts as enabled.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                canNotifiy = (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
            } catch (ClassNotFoundException e) {
            } catch (NoSuchMethodException e) {
            } catch (NoSuchFieldException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
        return canNotifiy;
    }


    /**
     * Obtains the manager's backing service through its getService method, then asks
     * areNotificationsEnabledForPackage(pkg, uid). Any exception, including a missing method,
     * yields false.
     */
    public static boolean isEnableV26(Context context) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method sServiceField = mNotificationManager.getClass().getDeclaredMethod("getService");
            sServiceField.setAccessible(true);
            Object sService = sServiceField.invoke(mNotificationManager);

            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Method method = sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage"
                    , String.class, Integer.TYPE);
            method.setAccessible(true);
            return (boolean) method.invoke(sService, pkg, uid);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 跳转到通知设置页面
     */
    public static void gotoNotificationSetting(Activity activity) {
        // The package name and uid fill the extras for the app notification settings screen.
        ApplicationInfo appInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Intent intent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // android 5.0
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // Sets both the provider extra keys and the "app_package"/"app_uid" keys, so the
                // settings screen can find the app under either naming. Every branch uses request
                // code 1.
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 1);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                // android 4.4
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 1);
            } else {
                // 4.4以下跳转到系统设置页面
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1);
            }
        } catch (Exception e) {
            // If the specific settings screen cannot be started, the general settings page opens
            // instead.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1);
        }
    }


    /**
     * Custom and notification messages are only logged under "hyper_push". Opening a notification
     * sets is_open_splash_page before routing its extras.
     */
    public static void initMobPush(final Activity activity) {
        MobPush.addPushReceiver(new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                XPDLC_MyToast.Log("hyper_push", message.toString());
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                XPDLC_MyToast.Log("hyper_push", message.toString());

            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                XPDLC_Constant.is_open_splash_page = true;
                handleHashMap(context, message.getTitle(), message.getExtrasMap());
            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {

            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {

            }
        });
    }

    /**
     * Needs a non-empty numeric skip_type, and a non-numeric content_type falls back to 1. For
     * example, skip_type "3" with content_type "abc" calls BannerPushSkip(context, 3,
     * skip_content, 1, title).
     */
    public static void handleHashMap(Context context, String title, HashMap<String, String> extrasMap) {
        if ((extrasMap != null) && extrasMap.containsKey("skip_type")) {
            String typeStr = extrasMap.get("skip_type");
            String contentStr = extrasMap.get("skip_content");
            String int_content_type = extrasMap.get("content_type");
            if (TextUtils.isEmpty(typeStr)) {
                return;
            }
            if (XPDLC_RegularUtils.isNumber(typeStr)) {
                Intent intent = XPDLC_IntentClickSkipUtils.BannerPushSkip(context, Integer.parseInt(typeStr), contentStr, XPDLC_RegularUtils.isNumber(int_content_type) ? Integer.parseInt(int_content_type) : 1, title);
                if (intent != null) {
                    // The context may not be an Activity, and starting an activity from a
                    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK. setFlags replaces any
                    // flags the intent already had.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }
}
