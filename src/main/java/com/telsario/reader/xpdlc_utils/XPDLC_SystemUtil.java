package com.telsario.reader.xpdlc_utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telsario.reader.R;

import java.util.List;

public class XPDLC_SystemUtil {

    /**
     * Stored "dark_mode": 0 follow the system, 1 light, 2 dark.
     */
    public static int getDarkModeType(Context context) {
        return XPDLC_ShareUtils.getInt(context, "dark_mode", 0);
    }

    /**
     * Whether the system itself is in night mode.
     */
    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Whether the app shows its dark look: chosen dark, or following a dark system.
     */
    public static boolean isAppDarkMode(Context context) {
        int type = getDarkModeType(context);
        return type == 2 || (type == 0 && isDarkMode(context));
    }

    /**
     * AppTheme, or the style "AppTheme.Dark" in the dark look when the app defines it.
     */
    public static int getTheme(Context context) {
        if (isAppDarkMode(context)) {
            int dark = context.getResources().getIdentifier("AppTheme.Dark", "style", context.getPackageName());
            if (dark != 0) return dark;
        }
        return R.style.AppTheme;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isCheckGooglePlayServices(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * For an activity of the named class: whether it is resumed. For any other context: whether
     * the top activity of the app's task is of that class.
     */
    @SuppressWarnings("deprecation")
    public static boolean isForeground(Context context, String className) {
        if (context == null || className == null) return false;
        if (context instanceof FragmentActivity && className.equals(context.getClass().getName())) {
            return ((FragmentActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    public static void sendEmail(Activity activity, String email, String title) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email == null ? "" : email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, title == null ? "" : title);
        try {
            activity.startActivity(Intent.createChooser(intent, title == null ? "" : title));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
