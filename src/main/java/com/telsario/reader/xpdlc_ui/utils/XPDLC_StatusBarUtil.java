/*
 * Configures the status bar for an activity through ImmersionBar, building a fresh configuration
 * with ImmersionBar.with and applying it with init on each call. Every method returns without
 * effect for a null, finishing or destroyed activity. Three methods flip the requested font
 * darkness when XPDLC_SystemUtil reports app dark mode, so one call gives readable text in both
 * themes.
 */
package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

public class XPDLC_StatusBarUtil {

    /**
     * mode:0为正常模式，其他为全屏模式
     */
    public static void setFullScreen(Activity activity, int mode) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        if (mode == 0) {
            ImmersionBar.with(activity).init();
        } else {
            // Any mode other than 0 hides the bars.
            ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
        }
    }

    /**
     * 适配系统窗口，按参数设置状态栏字体深浅和背景色
     */
    public static void setFitsSystemWindows(Activity activity, boolean isDartFont) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        // A dark font pairs with a white background and a light font with black_1b; the value
        // passed is a color resource id.
        int colorInt = isDartFont ? R.color.white : R.color.black_1b;
        ImmersionBar.with(activity)
                .fitsSystemWindows(true)
                .statusBarDarkFont(isDartFont)
                .statusBarColor(colorInt)
                .init();
    }


    //深色模式反转
    public static void setStatusTextColor(boolean isDartFont, Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
            // Example: isDartFont true in dark mode becomes false, giving light text on a dark
            // screen.
            isDartFont = !isDartFont;
        }
        ImmersionBar.with(activity).statusBarDarkFont(isDartFont).init();
    }

    //随着深色模式反转
    public static void setStatusTextColor(Activity activity, boolean isBgFont) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
            isBgFont = !isBgFont;
        }
        // The background color comes from XPDLC_ColorsUtil rather than a fixed resource.
        ImmersionBar.with(activity).transparentStatusBar()
                .statusBarDarkFont(isBgFont)
                .statusBarColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity))
                .init();
    }

    //随着深色模式反转
    public static void setStatusStoreColor(Activity activity, boolean isBgFont) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
            isBgFont = !isBgFont;
        }
        ImmersionBar.with(activity).transparentStatusBar()
                .statusBarDarkFont(isBgFont)
                .statusBarColor(R.color.transparent)
                .init();
    }

    //不随着深色模式反转
    public static void setWhiteStatus(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        ImmersionBar.with(activity).statusBarDarkFont(false).init();
    }

    public static void setBlackStatus(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    public static void setStatusWithTheme(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        // Dark mode gets light status text and light mode gets dark text.
        if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
            setWhiteStatus(activity);
        } else {
            setBlackStatus(activity);
        }
    }
}
