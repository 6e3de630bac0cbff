/*
 * Tracks how long the app stays in the foreground and reports it to the server, and dims new
 * activities while night mode is on. Resume and pause callbacks keep a count of visible
 * activities. When the count drops to zero, a background timestamp (in seconds) is saved under
 * LAST_TIME. A return after more than the threshold triggers uploadactiveTime, which reads
 * LAST_TIME and START_TIME from preferences, posts their difference, and then starts a new
 * session. The constructor also runs this upload, so a session left by the previous process run is
 * reported at startup. onTrimMemory and onLowMemory are called by the application class, not
 * through this interface.
 */
package com.telsario.reader.xpdlc_base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Bundle;

import com.telsario.reader.xpdlc_net.XPDLC_OkHttp3;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_net.XPDLC_ResultCallback;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_BrightnessUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import okhttp3.Request;

public class XPDLC_ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private long lastTime = 0L;
    private int appCount = 0;
    /**
     * Compared against values in seconds, so the app must stay away more than 3 seconds before a
     * new session is counted.
     */
    private final int minute = 3;

    public XPDLC_ActivityLifecycleListener(Context context) {
        uploadactiveTime(context);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Reads the static application instance, which is set before this listener is registered.
        // Brightness is capped at the smaller of the current value and the night default, so it is
        // never raised.
        if (XPDLC_BWNApplication.applicationContext.isUseNightMode()) {
            XPDLC_BrightnessUtil.setBrightness(activity, Math.min(XPDLC_BrightnessUtil.getScreenBrightness(), XPDLC_BrightnessUtil.DefNightBrightness));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        appCount++;
        long l = System.currentTimeMillis() / 1000;
        // lastTime is above zero only after a pause in this process brought the count to zero.
        // Example: paused at 1600, resumed at 1605; 5 > 3, so the upload runs.
        if (lastTime > 0 && l - lastTime > minute) {
            // Clearing the field first means later resumes skip the upload until the next full
            // trip to the background.
            lastTime = 0L;
            uploadactiveTime(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(
            Activity activity,
            Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {
        appCount--;
        if (appCount == 0) {
            lastTime = System.currentTimeMillis() / 1000;
            XPDLC_ShareUtils.putLong(activity, "LAST_TIME", lastTime);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    private void uploadactiveTime(Context appContext) {
        // The persisted value is used rather than the field, because the constructor call runs
        // before any pause in this process.
        long l = XPDLC_ShareUtils.getLong(appContext, "LAST_TIME", 0L);
        long start_time = XPDLC_ShareUtils.getLong(appContext, "START_TIME", 0L);
        // Example: START_TIME 1000 and LAST_TIME 1600 post active_time 600. A zero stamp or a
        // non-positive gap sends nothing.
        if (l > 0 && start_time > 0 && (l - start_time) > 0) {
            XPDLC_ReaderParams buildParams = new XPDLC_ReaderParams(appContext);
            buildParams.putExtraParams("active_time", l - start_time);
            XPDLC_OkHttp3.getInstance(appContext).postAsyncHttp("/user/up-active-time", buildParams.generateParamsJson(), new XPDLC_ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {

                }
            });
        }
        // The reset runs whether or not anything was posted, and it does not wait for the
        // request's outcome; the new session starts now.
        XPDLC_ShareUtils.putLong(appContext, "LAST_TIME", 0L);
        XPDLC_ShareUtils.putLong(appContext, "START_TIME", System.currentTimeMillis() / 1000);
    }

    public void onTrimMemory(int level) {
/***  系统回调的对应值
 *
 *     public static final int TRIM_MEMORY_RUNNING_MODERATE  :   表示手机内存已经有一点低了，但是应用还是在前台正常运行，不会被杀。
 *     public static final int TRIM_MEMORY_RUNNING_LOW      :    表示手机内存已经非常低了，但是应用还是在前台正常运行，但是系统已经开始有些卡顿了。
 *     public static final int TRIM_MEMORY_RUNNING_CRITICAL :   表示手机内存已经低到系统正常运行都受到挑战了，所有不相关的后台进程杀掉。
 *     public static final int TRIM_MEMORY_UI_HIDDEN        :   普通的, 应用的所有UI组件不可访问了.这里是释放大资源的好时机. 注意，这个回调只有在应用所有UI组件不可见的时候才会回调。当这个回调发生时，说明应用已经进入后台了，这时候应该去释放一些资源
 *     public static final int TRIM_MEMORY_BACKGROUND      :     这个回调发生时，说明系统的内存已经有一点点低了，庆幸的是，目前你的应用还在后台缓存当中，这时候你应该去释放一些没用的资源
 *     public static final int TRIM_MEMORY_MODERATE       :  应用进程在后台，处于LRU列表的中间位置，内存紧张时可能被清理。
 *     public static final int TRIM_MEMORY_COMPLETE       :   程序运行所需的内存已经达到系统所设定的极限值，如果系统在没法在满足当前正在运行的程序需求的情况下，该程序将被清理。
 *
 * */

        switch (level) {
            // Resets the count so a missed pause cannot keep it above zero, and returns before any
            // other case runs.
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                /**  UI全部不可见，应用进入后台，重置前台计数  */
                appCount = 0;
                XPDLC_MyToast.Log("onTrimMemory", "TRIM_MEMORY_UI_HIDDEN");
                return;

            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                /**  手机可用内存达到低有限型，程序前台运行  */
                XPDLC_MyToast.Log("onTrimMemory", "TRIM_MEMORY_RUNNING_MODERATE");

            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                /**  手机可用内存达到低限型，程序前台运行  */
                XPDLC_MyToast.Log("onTrimMemory", "TRIM_MEMORY_RUNNING_LOW");

            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                /**  手机可用内存达到缺乏限型，手机开始卡顿，程序前台运行  */
                XPDLC_MyToast.Log("onTrimMemory", "TRIM_MEMORY_RUNNING_CRITICAL");

            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                /**  你的应用进程没有长时间放在LRU列表。系统会释放LRU列表中的进程，除非资源匮乏
                 从左边挪到右边这个动作
                 */
                XPDLC_MyToast.Log("onTrimMemory", "TRIM_MEMORY_BACKGROUND");

            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                /**  你的应用进程接近LRU列表的中间位置，如果设备内存动态紧张，
                 该应用被清理第一个机会等级，得接近下一个低静止的位置。
                 */
                XPDLC_MyToast.Log("onTrimMemory", "TRIM_MEMORY_MODERATE");

            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                /**  你的应用进程是下一个被清理的，如果设备内存并没有回升，
                 当设备内存回升将首先恢复这个进程
                 */
                if (appCount == 0) {
                    XPDLC_MyToast.Log("app_dark_mode", "应用走了finish");
                }
                XPDLC_MyToast.Log("onTrimMemory", "TRIM_MEMORY_COMPLETE");
                break;
            default:
                break;
        }
    }


    public void onLowMemory() {
        XPDLC_MyToast.Log("app_dark_mode", "onLowMemory---应用走了finish");

    }
}
