/*
 * Application class whose setup runs only in the process named after the package. Other processes
 * get just a separate WebView data directory on Android P and later. In the main process, onCreate
 * publishes the instance as the static applicationContext and then calls initApp. initApp clears
 * the ObjectBox cache once per version key and then builds the store. It also creates the
 * notification channel and submits the privacy grant to MobSDK. Once that grant succeeds, the push
 * registration id is stored and synced to the server. Finally, initApp registers the lifecycle
 * listener and initializes the other SDKs. The night-mode flag lives in preferences and is
 * broadcast through EventBus when toggled. Memory callbacks are passed on to the listener.
 */
package com.telsario.reader.xpdlc_base;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.telsario.reader.MyObjectBox;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_eventbus.XPDLC_UseNightModeEvent;
import com.telsario.reader.xpdlc_net.XPDLC_OkHttp3;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_net.XPDLC_ResultCallback;
import com.telsario.reader.xpdlc_ui.link.XPDLC_SdkInitUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.cache.XPDLC_ClearCacheManager;

import io.objectbox.BoxStore;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class XPDLC_BWNApplication extends Application {
    private FragmentActivity activity;
    private BoxStore boxStore;
    /**
     * Set only in the main process's onCreate and left null elsewhere; the lifecycle listener
     * reads night mode through it.
     */
    public static XPDLC_BWNApplication applicationContext;
    private boolean IsMainActivityStartUp;
    private Resources resources;
    private XPDLC_ActivityLifecycleListener activityLifecycleListener;

    public static void setApplicationContext(XPDLC_BWNApplication applicationContext) {
        XPDLC_BWNApplication.applicationContext = applicationContext;
    }

    public Resources getMyResources() {
        // Lazily cached on the first call, and the same object is returned afterwards.
        if (resources == null) {
            resources = getResources();
        }
        return resources;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public void setBoxStore(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isMainActivityStartUp() {
        return IsMainActivityStartUp;
    }

    public void setMainActivityStartUp(boolean mainActivityStartUp) {
        IsMainActivityStartUp = mainActivityStartUp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Since Android P, WebView data cannot be shared between processes. The suffix must be set
        // before any WebView is used in the process, which attachBaseContext guarantees by running
        // ahead of onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!"com.telsario.reader".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getProcessName(this);
        if ("com.telsario.reader".equals(processName)) {
            // Assigned before initApp because initApp passes this static reference to the cache
            // cleaner and the ObjectBox builder.
            applicationContext = XPDLC_BWNApplication.this;
            initApp();
        }
    }

    private static void ignoreUncaughtException(Thread thread, Throwable throwable) {
    }

    private void initApp() {
        String version = "1.0.0";
        // The version string serves as the preference key. The first launch with a given key wipes
        // the ObjectBox cache and then sets the flag, so this happens before the store is built
        // below.
        boolean isInitVersion = XPDLC_ShareUtils.getBoolean(this, version, false);
        if (!isInitVersion) {
            XPDLC_ClearCacheManager.clearObjectBoxAllCache(applicationContext);
            XPDLC_ShareUtils.putBoolean(this, version, true);
        }
        boxStore = MyObjectBox.builder().androidContext(applicationContext).build();
        initCloudChannel(this);
        XXPermissions.setDebugMode(false);
        XXPermissions.setScopedStorage(true);
        // Its constructor immediately uploads the active time stored by the previous run and
        // stamps a new START_TIME.
        activityLifecycleListener = new XPDLC_ActivityLifecycleListener(
                this
        );
        registerActivityLifecycleCallbacks(activityLifecycleListener);
        XPDLC_SdkInitUtils.init(this);
    }

    private void initCloudChannel(Context context) {
        createNotificationChannel();
        // The registration id is requested only after the grant is accepted. On failure, only a
        // log line is written and no token is stored.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                /** 隐私协议授权结果提交成功 */
                MobPush.getRegistrationId(new MobPushCallback<String>() {
                    @Override
                    public void onCallback(String id) {
                        Log.i("hyper_push", "onCallback: " + id);
                        // Stored even when empty, while the server sync only runs for a non-empty
                        // id.
                        XPDLC_ShareUtils.putString(XPDLC_BWNApplication.this, "PUSH_TOKEN", id);
                        if (!TextUtils.isEmpty(id)) {
                            syncDeviceID(id);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                Log.i("hyper_push", "隐私协议回传失败-" + t.getMessage());
                /** 隐私协议授权结果提交失败 */
            }
        });
    }

    /**
     * A null argument falls back to the stored PUSH_TOKEN. An empty result sends nothing, and the
     * server's reply is only logged.
     */
    public void syncDeviceID(String pushToken) {
        String device_id = pushToken;
        if (device_id == null) {
            device_id = XPDLC_ShareUtils.getString(this, "PUSH_TOKEN", "");
        }
        if (!TextUtils.isEmpty(device_id)) {
            XPDLC_MyToast.Log("PUSH_TOKEN", device_id);
            XPDLC_ReaderParams buildParams = new XPDLC_ReaderParams(getBaseContext());
            buildParams.putExtraParams("device_id", device_id);
            XPDLC_OkHttp3.getInstance(getBaseContext()).postAsyncHttp("/user/sync-device", buildParams.generateParamsJson(), new XPDLC_ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {
                    Log.i("46456454", "onFailure: " + e.getMessage());
                }


                @Override
                public void onResponse(String response) {
                    Log.i("46456454", "onResponse: " + response);

                }
            });
        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id is the package string; high importance lets notifications on this
            // channel alert the user.
            NotificationChannel channel = new NotificationChannel("com.telsario.reader", getResources().getString(R.string.appName), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("notification");
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            // Timings in milliseconds: no delay, vibrate 180, pause 80, vibrate 120.
            channel.setVibrationPattern(new long[]{0, 180, 80, 120});
            notificationManager.createNotificationChannel(channel);
        }
    }

    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Scans running processes for the current pid. It returns null when the context is null or
        // no entry matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public boolean isUseNightMode() {
        return XPDLC_ShareUtils.getBoolean(this, "UseNightMode", false);
    }

    public boolean setUseNightMode() {
        // Flips the stored flag, persists it, and posts the new value so subscribers can restyle.
        // The listener only applies brightness when an activity is created.
        boolean useNightMode = !XPDLC_ShareUtils.getBoolean(this, "UseNightMode", false);
        XPDLC_ShareUtils.putBoolean(this, "UseNightMode", useNightMode);
        EventBus.getDefault().post(new XPDLC_UseNightModeEvent(useNightMode));
        return useNightMode;
    }

    public XPDLC_ActivityLifecycleListener getActivityLifecycleListener() {
        return activityLifecycleListener;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Secondary processes never run initApp, so nothing is set up there
        if (applicationContext != null && applicationContext.getActivityLifecycleListener() != null) {
            // Goes through the static instance, so the call reaches the listener built in initApp.
            applicationContext.getActivityLifecycleListener().onTrimMemory(level);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Same guard as onTrimMemory; the listener only logs this event.
        if (applicationContext != null && applicationContext.getActivityLifecycleListener() != null) {
            applicationContext.getActivityLifecycleListener().onLowMemory();
        }
    }
}
